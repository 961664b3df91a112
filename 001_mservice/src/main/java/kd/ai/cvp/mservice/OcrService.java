package kd.ai.cvp.mservice;

import java.util.List;
import java.util.Map;

import kd.ai.cvp.common.Enum.DistingushFileTypeEnum;

/**
 * Most methods return the service reply as a String for the caller to parse. Long-running
 * extractions come as create and query pairs, and the query side takes a task token or task id.
 * The appId parameters name the application registered on the algorithm platform.
 */
public interface OcrService {

    /**
     * 调用开放平台文字识别OCR接口来识别图片中的文字
     *
     * @param appId     算法协同开发平台用于标记接入应用的ID，在应用接入后生成
     * @param imageData （选其一必传）base64 图片数据
     * @param imageName 图片文件名，仅用来判断后缀
     * @return 识别得到的结果 OcrContentResult，里面包含文本与对应位置，维度信息，在业务端解析后直接使用
     */
    String distinguishOcrImage(String appId, String imageData, String imageName);

    /**
     * 调用开放平台文字识别OCR接口来识别图片中的文字
     * @param appId
     * @param imageData
     * @param imageName
     * @param params
     * @return
     */
    String distinguishOcrImageWithParam(String appId, String imageData, String imageName,Map<String,String> params );

    /**
     * 调用开放平台文字识别OCR接口来识别图片中的文字
     *
     * @param appId
     * @param imageData
     * @param imageName
     * @param fileType
     * @return 识别得到的结果 json数据，业务自动解析
     */
    String distinguishOcrImage(String appId, String imageData, String imageName, DistingushFileTypeEnum fileType);


    /**
     * 调用开放平台文字识别OCR接口来识别图片中的文字
     *
     * @param appId     算法协同开发平台用于标记接入应用的ID，在应用接入后生成
     * @param imageUrl  图片URL地址
     * @param imageName 图片文件名，仅用来判断后缀
     * @return 识别得到的结果 json数据，业务自动解析
     */
    String distinguishOcrByUrl(String appId, String imageUrl, String imageName);

    /**
     * 检查是否有OCR文档识别试用权限
     *
     * @return
     */
    boolean checkCVPLicense();

    /**
     * 获取云审中台对应的全量字段信息
     */
    String getAllTieFields(String tieAuth);

    /**
     * 提取正文内的占位符内容
     * */
    String extractVariablesSite(String docxUrl);

    /**
     * 云审合同修订风险分析
     */
    public String getContractRedClauseAlter(String filePath, String replyId);


    /**
     * 创建单据附件提取任务
     * */
    String createTieTask(String fileUrl,String fileName,String tieTemplateId,String authInfo,String appId);

    /**
     * 创建单据附件提取任务 V2
     * */
    String createTieTaskV2(String fileUrl,String fileName,String tieTemplateId,Map<String, Object> requestParams,Map<String, String> headerParams);

    /**
     * 查询单据附件提取任务的结果
     * */

    String queryTieTaskResult(String taskToken);

    /**
     * 创建财务发票提取任务
     * */
    String createTdaTask(String fileUrl,String fileName,String callbackUrl,String authInfo);

    /**
     * 查询财务发票提取任务的结果
     * */
    String queryTdaTaskResult(String taskToken);


    /**
     * 图片复杂文档解析接口
     * @param base64       base64
     * @param fileName     fileName
     * @param extractText  是否提取文字
     * @param extractImage 是否提取图片
     * @param params       其他参数
     * @return  返回结果
     */

    @Deprecated
    String complexDocExtract(String base64, String fileName, boolean extractText, boolean extractImage, Map<String, String> params);

    /**
     * 图片复杂文档解析接口
     * @param base64       base64
     * @param fileName     fileName
     * @param extractText  是否提取文字
     * @param extractImage 是否提取图片
     * @param templateId   模板编号
     * @param params       其他参数
     * @return  返回结果
     */

    @Deprecated
    String complexDocExtract(String base64, String fileName, boolean extractText, boolean extractImage, String templateId, Map<String, String> params);

    /**
     * This is the only complexDocExtract overload not marked deprecated. Request fields go in
     * requestMap and header values in headerParams, rather than fixed arguments plus one string
     * map.
     */
    String complexDocExtract(Map<String, Object> requestMap, Map<String,String> headerParams);

    /**
     * 查询图片复杂文档解析结果接口
     * @param taskId
     * @return
     */
    String queryComplexDocExtractInfo(String taskId);

    /**
     * Returns void, so no result value comes back to the caller. The input is a list of
     * string-keyed maps rather than a single reply string.
     */
    void llmStreamResponseHandler(List<Map<String, String>> res);
}
