package kd.ai.cvp.mservice;

import java.util.Map;

/**
 * Both methods return a String, but authInfo is a map in getBizObjList and a plain string in
 * getTemplateAndMappingFields.
 */
public interface AgentFlowService {

    /**
     * 获取应用下流程会话设置关联的业务对象列表
     *
     * @param appId
     * @param version
     * @param authInfo 授权信息
     * @return
     */
    String getBizObjList(String appId, String version, Map<String,String> authInfo);

    /**
     * 获取应用下单据附件提取任务关联的模板列表以及映射字段
     *
     * @param appId
     * @param version
     * @param templateId
     * @param authInfo 授权信息
     * @return
     */
    String getTemplateAndMappingFields(String appId, String version, String templateId, String authInfo);
}
