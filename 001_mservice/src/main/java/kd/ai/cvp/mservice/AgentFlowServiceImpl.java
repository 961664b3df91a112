/*
 * Forwards two agent-flow lookups to the platform through CvpClient.post, sending appId and
 * version (plus templateId for templates) as the JSON body and returning the reply text unchanged.
 */
package kd.ai.cvp.mservice;

import static kd.ai.cvp.mservice.CvpClient.fields;
import static kd.ai.cvp.mservice.CvpClient.post;

import java.util.Map;

public class AgentFlowServiceImpl implements AgentFlowService {

    public String getBizObjList(String appId, String version, Map<String, String> authInfo) {
        return post("/agentFlow/bizObjs", fields("appId", appId, "version", version), authInfo);
    }

    /**
     * authInfo becomes the Authorization header, and Map.of rejects null, so it must be non-null;
     * getBizObjList instead takes a whole header map, which may be null.
     */
    public String getTemplateAndMappingFields(String appId, String version, String templateId, String authInfo) {
        return post("/agentFlow/templates", fields("appId", appId, "version", version, "templateId", templateId),
                Map.of("Authorization", authInfo));
    }
}
