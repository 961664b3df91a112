/*
 * Maps a fixed set of service names, filled once at class load, to implementation class names and
 * asks TypesContainer for the instance registered under the matched class; callers receive a plain
 * Object and must cast it.
 */
package kd.ai.cvp.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;

public class ServiceFactory {

    /**
     * Keys are exact, case-sensitive names; values are fully qualified class names, so renaming an
     * implementation class means editing its entry.
     */
    private static Map<String, String> serviceMap = new HashMap<>(3);



    static {
        serviceMap.put("OcrService","kd.ai.cvp.mservice.OcrServiceImpl");
        serviceMap.put("AgentFlowService","kd.ai.cvp.mservice.AgentFlowServiceImpl");
        serviceMap.put("DtsPlanInitUpgrade","kd.ai.cvp.mservice.upgrade.DtsPlanInitUpgrade");
        serviceMap.put("TdaPlanHistoryDataUpdate","kd.ai.cvp.mservice.upgrade.TdaPlanHistoryDataUpdate");
        serviceMap.put("CustomHistoryDataHandler","kd.ai.cvp.mservice.upgrade.CustomHistoryDataHandler");
        serviceMap.put("OcrTemplateFiledsService","kd.ai.cvp.mservice.OcrTemplateFiledsServiceImpl");
        serviceMap.put("OcrClassifierService","kd.ai.cvp.mservice.OcrClassifierServiceImpl");
        serviceMap.put("OcrQuickDocDiffService","kd.ai.cvp.mservice.OcrQuickDocDiffServiceImpl");
    }

    public static Object getService(String serviceName){
        String className = serviceMap.get(serviceName);
        if(className == null){
            // A null or unknown name, such as "ocrservice", finds no entry and fails here.
            throw new RuntimeException(String.format(ResManager.loadKDString("%s对应的服务实现未找到", "ServiceFactory_0", "ai-cvp-servicehelper", new Object[0]), serviceName));
        }
        return TypesContainer.getOrRegisterSingletonInstance(className);
    }
}
