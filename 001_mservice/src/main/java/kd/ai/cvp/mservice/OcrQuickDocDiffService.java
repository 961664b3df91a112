package kd.ai.cvp.mservice;

import java.util.Map;

/**
 * Unlike the OCR methods, this returns a map rather than a string. Every request field, including
 * the access token and both file URLs, travels in the single queryParams map.
 */
public interface OcrQuickDocDiffService {


    /**
     * 文档对比
     *
     * @param queryParams 请求参数
     * AppId        接入应用AppId
     * TemplateId   算法能力ID
     * accessToken  访问token
     * srcFileUrl   源文件（完整路径，若路径中存在中文需先进行url编码）
     * dstFileUrl   目标文件（完整路径，若路径中存在中文需先进行url编码）
     * srcFileName  源文件名称，专用于判断源文件类型。无需请求地址中识别到文件类型后缀，请携带带正确后缀的名称，若文件后缀不带点号，可直接将“.”传空，默认使用.pdf格式进行解析
     * srcFileSize  源文件大小，默认按bytes字节大小传;（目前暂不支持）
     * dstFileName  目标文件名称，专用于判断目标文件类型。无需请求地址中识别到文件类型后缀，请携带带正确后缀的名称，若文件后缀不带点号，可直接将“.”传空，默认使用.pdf格式进行解析
     * dstFileSize  目标文件大小，默认按bytes字节大小传（目前暂不支持）
     * enterpriseId 集团ID
     * enterpriseName 集团名
     * orgId        组织ID
     * orgName      组织名
     * userName     当前用户
     * userId       userId
     * @return 对比结果
     */
    Map<String, Object>  quickDocDiff(Map<String, String> queryParams);
}
