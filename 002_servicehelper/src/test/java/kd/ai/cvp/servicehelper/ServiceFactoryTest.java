/*
 * Runs the three services against the local AlgorithmPlatform stub, which echoes each request back
 * as path, body and headers. Each test therefore checks what was sent, not any real result. The
 * stub starts once, before any lookup, and tasks are read back through the query path using the
 * token the stub returns for each create.
 */
package kd.ai.cvp.servicehelper;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.ai.cvp.common.Enum.DistingushFileTypeEnum;
import kd.ai.cvp.mservice.AgentFlowService;
import kd.ai.cvp.mservice.OcrQuickDocDiffService;
import kd.ai.cvp.mservice.OcrService;
import stubs.AlgorithmPlatform;

public class ServiceFactoryTest {

    private static OcrService ocr;

    @BeforeClass
    public static void startPlatform() throws Exception {
        // Port 0 lets the system pick a free port, and the property must be set before the first
        // post.
        System.setProperty("cvp.url", "http://localhost:" + AlgorithmPlatform.start(0).getAddress().getPort());
        ocr = (OcrService) ServiceFactory.getService("OcrService");
    }

    private static void assertSent(String body, Object reply) {
        // Both sides are parsed, so key order and quoting don't matter; fastjson's parser accepts
        // the single-quoted, unquoted-key expected text.
        assertEquals(JSON.parse(body), JSON.parseObject(reply.toString()).get("body"));
    }

    private static String task(String created) {
        return JSON.parseObject(created).getString("taskToken");
    }

    @Test
    public void servicesAreLookedUpByExactName() {
        for (String name : new String[] {"OcrService", "AgentFlowService", "OcrQuickDocDiffService"}) {
            // assertSame checks that one instance is kept per name, and the class-name check ties
            // each name to its Impl class in kd.ai.cvp.mservice.
            assertSame(ServiceFactory.getService(name), ServiceFactory.getService(name));
            assertEquals("kd.ai.cvp.mservice." + name + "Impl", ServiceFactory.getService(name).getClass().getName());
        }
        // Lookup is case-sensitive: a lower-case first letter fails, with a message that starts
        // with the requested name.
        assertEquals("ocrService对应的服务实现未找到",
                assertThrows(RuntimeException.class, () -> ServiceFactory.getService("ocrService")).getMessage());
    }

    @Test
    public void imagesAreRecognised() {
        assertSent("{appId:'a',imageData:'b',imageName:'c',params:{}}", ocr.distinguishOcrImage("a", "b", "c"));
        assertSent("{appId:'a',imageData:'b',imageName:'c',params:{fileType:'PDF'}}",
                ocr.distinguishOcrImage("a", "b", "c", DistingushFileTypeEnum.PDF));
        assertSent("{appId:'a',imageUrl:'b',imageName:'c'}", ocr.distinguishOcrByUrl("a", "b", "c"));
        // The stub answers licensed:false, so this shows the flag is read from the reply.
        assertFalse(ocr.checkCVPLicense());
    }

    @Test
    public void documentCallsSendTheirFields() {
        // Echoed headers map each name to a list of values, hence ["key"].
        assertTrue(ocr.getAllTieFields("key").contains("\"Authorization\":[\"key\"]"));
        assertSent("{docxUrl:'u'}", ocr.extractVariablesSite("u"));
        assertSent("{filePath:'f',replyId:'r'}", ocr.getContractRedClauseAlter("f", "r"));
    }

    @Test
    public void tasksAreQueriedByToken() {
        // Querying the created token returns the stored create request, so the body and headers
        // checked here are those createTieTask sent.
        String tie = ocr.queryTieTaskResult(task(ocr.createTieTask("u", "f", "t", "key", "a")));
        assertSent("{fileUrl:'u',fileName:'f',tieTemplateId:'t',requestParams:{appId:'a'}}", tie);
        assertTrue(tie.contains("\"Authorization\":[\"key\"]"));
        assertSent("{fileUrl:'u',fileName:'f',callbackUrl:'c'}", ocr.queryTdaTaskResult(task(ocr.createTdaTask("u", "f", "c", "key"))));
        // templateId is null on this path and missing from the expected body, because null values
        // are not serialized.
        assertSent("{base64:'b',fileName:'f',extractText:true,extractImage:false,params:{}}",
                ocr.queryComplexDocExtractInfo(task(ocr.complexDocExtract("b", "f", true, false, Map.of()))));
        // An unknown token makes the stub answer errorCode 404.
        assertEquals(404, JSON.parseObject(ocr.queryTdaTaskResult("none")).getIntValue("errorCode"));
    }

    @Test
    public void llmChunksReachThePlatformInOrder() {
        // The reply of llmStreamResponseHandler is discarded, so the stub's printed request is
        // captured from System.out. The stream is restored before asserting.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        ocr.llmStreamResponseHandler(List.of(Map.of("c", "a"), Map.of("c", "b")));
        System.setOut(out);
        assertTrue(printed.toString().contains("/llm/stream [{\"c\":\"a\"},{\"c\":\"b\"}]"));
    }

    @Test
    public void agentFlowAndDocDiffSendTheirFields() {
        AgentFlowService flow = (AgentFlowService) ServiceFactory.getService("AgentFlowService");
        assertSent("{appId:'a',version:'1',templateId:'t'}", flow.getTemplateAndMappingFields("a", "1", "t", "key"));
        // getBizObjList passes its map as headers, so Token shows up among the echoed headers.
        assertTrue(flow.getBizObjList("a", "1", Map.of("Token", "key")).contains("\"Token\":[\"key\"]"));
        OcrQuickDocDiffService diff = (OcrQuickDocDiffService) ServiceFactory.getService("OcrQuickDocDiffService");
        assertSent("{srcFileUrl:'s'}", diff.quickDocDiff(Map.of("srcFileUrl", "s")));
    }
}
