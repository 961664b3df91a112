/*
 * Maps each recognition, document and task call onto one platform path with CvpClient.post. It
 * builds the body with fields and returns the reply text unchanged, except checkCVPLicense, which
 * reads a boolean from it. Overloads funnel into one sender: the image calls into
 * distinguishOcrImageWithParam, createTieTask into createTieTaskV2, and the complexDocExtract
 * forms into the map form. Creating and querying tasks use paired paths under /tie/task, /tda/task
 * and /complexDoc/task.
 */
package kd.ai.cvp.mservice;

import static kd.ai.cvp.mservice.CvpClient.fields;
import static kd.ai.cvp.mservice.CvpClient.post;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import kd.ai.cvp.common.Enum.DistingushFileTypeEnum;

public class OcrServiceImpl implements OcrService {

    public String distinguishOcrImage(String appId, String imageData, String imageName) {
        // Map.of() is sent as an empty params object {}, not left out.
        return distinguishOcrImageWithParam(appId, imageData, imageName, Map.of());
    }

    public String distinguishOcrImageWithParam(String appId, String imageData, String imageName, Map<String, String> params) {
        return post("/ocr/image", fields("appId", appId, "imageData", imageData, "imageName", imageName, "params", params), null);
    }

    public String distinguishOcrImage(String appId, String imageData, String imageName, DistingushFileTypeEnum fileType) {
        // fileType travels inside params as its constant name, so PDF gives params
        // {fileType:'PDF'}; a null fileType throws NullPointerException.
        return distinguishOcrImageWithParam(appId, imageData, imageName, Map.of("fileType", fileType.name()));
    }

    public String distinguishOcrByUrl(String appId, String imageUrl, String imageName) {
        return post("/ocr/url", fields("appId", appId, "imageUrl", imageUrl, "imageName", imageName), null);
    }

    public boolean checkCVPLicense() {
        // getBooleanValue gives false when licensed is missing, so an absent field counts as
        // unlicensed; a reply that is not JSON makes parseObject throw.
        return JSON.parseObject(post("/license/check", fields(), null)).getBooleanValue("licensed");
    }

    public String getAllTieFields(String tieAuth) {
        // Sends an empty JSON object {} with tieAuth as the Authorization header; Map.of rejects a
        // null tieAuth.
        return post("/tie/fields", fields(), Map.of("Authorization", tieAuth));
    }

    public String extractVariablesSite(String docxUrl) {
        return post("/doc/variables", fields("docxUrl", docxUrl), null);
    }

    public String getContractRedClauseAlter(String filePath, String replyId) {
        return post("/contract/redClauseAlter", fields("filePath", filePath, "replyId", replyId), null);
    }

    public String createTieTask(String fileUrl, String fileName, String tieTemplateId, String authInfo, String appId) {
        // appId becomes the only entry of requestParams and authInfo the Authorization header, so
        // the body is {fileUrl, fileName, tieTemplateId, requestParams:{appId}}.
        return createTieTaskV2(fileUrl, fileName, tieTemplateId, fields("appId", appId), Map.of("Authorization", authInfo));
    }

    public String createTieTaskV2(String fileUrl, String fileName, String tieTemplateId, Map<String, Object> requestParams, Map<String, String> headerParams) {
        return post("/tie/task/create", fields("fileUrl", fileUrl, "fileName", fileName, "tieTemplateId", tieTemplateId, "requestParams", requestParams), headerParams);
    }

    public String queryTieTaskResult(String taskToken) {
        return post("/tie/task/query", fields("taskToken", taskToken), null);
    }

    public String createTdaTask(String fileUrl, String fileName, String callbackUrl, String authInfo) {
        return post("/tda/task/create", fields("fileUrl", fileUrl, "fileName", fileName, "callbackUrl", callbackUrl), Map.of("Authorization", authInfo));
    }

    public String queryTdaTaskResult(String taskToken) {
        return post("/tda/task/query", fields("taskToken", taskToken), null);
    }

    public String complexDocExtract(String base64, String fileName, boolean extractText, boolean extractImage, Map<String, String> params) {
        // The templateId is null, and fastjson leaves null values out, so the posted JSON has no
        // templateId key.
        return complexDocExtract(base64, fileName, extractText, extractImage, null, params);
    }

    public String complexDocExtract(String base64, String fileName, boolean extractText, boolean extractImage, String templateId, Map<String, String> params) {
        return complexDocExtract(fields("base64", base64, "fileName", fileName, "extractText", extractText, "extractImage", extractImage, "templateId", templateId, "params", params), null);
    }

    /**
     * requestMap is posted as given, so callers of this form choose every key and header
     * themselves.
     */
    public String complexDocExtract(Map<String, Object> requestMap, Map<String, String> headerParams) {
        return post("/complexDoc/task/create", requestMap, headerParams);
    }

    public String queryComplexDocExtractInfo(String taskId) {
        return post("/complexDoc/task/query", fields("taskId", taskId), null);
    }

    /**
     * The list is posted as one JSON array in list order, and the reply is discarded.
     */
    public void llmStreamResponseHandler(List<Map<String, String>> res) {
        post("/llm/stream", res, null);
    }
}
