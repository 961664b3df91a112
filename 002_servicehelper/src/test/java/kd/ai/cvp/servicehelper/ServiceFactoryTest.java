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
import kd.ai.cvp.mservice.OcrService;
import stubs.AlgorithmPlatform;

public class ServiceFactoryTest {

    private static OcrService ocr;

    @BeforeClass
    public static void startPlatform() throws Exception {
        System.setProperty("cvp.url", "http://localhost:" + AlgorithmPlatform.start(0).getAddress().getPort());
        ocr = (OcrService) ServiceFactory.getService("OcrService");
    }

    private static void assertSent(String body, String reply) {
        assertEquals(JSON.parse(body), JSON.parseObject(reply).get("body"));
    }

    private static String task(String created) {
        return JSON.parseObject(created).getString("taskToken");
    }

    @Test
    public void servicesAreLookedUpByExactName() {
        assertSame(ocr, ServiceFactory.getService("OcrService"));
        assertEquals("kd.ai.cvp.mservice.OcrServiceImpl", ocr.getClass().getName());
        assertEquals("ocrService对应的服务实现未找到",
                assertThrows(RuntimeException.class, () -> ServiceFactory.getService("ocrService")).getMessage());
    }

    @Test
    public void imagesAreRecognised() {
        assertSent("{appId:'a',imageData:'aGk=',imageName:'a',params:{}}", ocr.distinguishOcrImage("a", "aGk=", "a"));
        assertSent("{appId:'a',imageData:'aGk=',imageName:'a',params:{fileType:'PDF'}}",
                ocr.distinguishOcrImage("a", "aGk=", "a", DistingushFileTypeEnum.PDF));
        assertSent("{appId:'a',imageData:'aGk=',imageName:'a',params:{k:'v'}}",
                ocr.distinguishOcrImageWithParam("a", "aGk=", "a", Map.of("k", "v")));
        assertSent("{appId:'a',imageUrl:'u',imageName:'a'}", ocr.distinguishOcrByUrl("a", "u", "a"));
    }

    @Test
    public void theLicenceIsRefused() {
        assertFalse(ocr.checkCVPLicense());
    }

    @Test
    public void documentCallsSendTheirFields() {
        assertTrue(ocr.getAllTieFields("key").contains("\"Authorization\":[\"key\"]"));
        assertSent("{docxUrl:'u'}", ocr.extractVariablesSite("u"));
        assertSent("{filePath:'f',replyId:'r'}", ocr.getContractRedClauseAlter("f", "r"));
    }

    @Test
    public void tasksAreQueriedByToken() {
        String tie = ocr.queryTieTaskResult(task(ocr.createTieTask("u", "f", "t", "key", "a")));
        assertSent("{fileUrl:'u',fileName:'f',tieTemplateId:'t',requestParams:{appId:'a'}}", tie);
        assertTrue(tie.contains("\"Authorization\":[\"key\"]"));
        assertSent("{fileUrl:'u',fileName:'f',callbackUrl:'c'}", ocr.queryTdaTaskResult(task(ocr.createTdaTask("u", "f", "c", "key"))));
        assertEquals(404, JSON.parseObject(ocr.queryTdaTaskResult("none")).getIntValue("errorCode"));
    }

    @Test
    public void complexDocTasksAreQueriedById() {
        assertSent("{base64:'aGk=',fileName:'f',extractText:true,extractImage:false,params:{}}",
                ocr.queryComplexDocExtractInfo(task(ocr.complexDocExtract("aGk=", "f", true, false, Map.of()))));
        assertSent("{base64:'aGk=',fileName:'f',extractText:false,extractImage:true,templateId:'t',params:{}}",
                ocr.queryComplexDocExtractInfo(task(ocr.complexDocExtract("aGk=", "f", false, true, "t", Map.of()))));
    }

    @Test
    public void llmChunksReachThePlatformInOrder() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ocr.llmStreamResponseHandler(List.of(Map.of("c", "a"), Map.of("c", "b")));
        System.setOut(out);
        assertTrue(printed.toString().contains("/llm/stream [{\"c\":\"a\"},{\"c\":\"b\"}]"));
    }
}
