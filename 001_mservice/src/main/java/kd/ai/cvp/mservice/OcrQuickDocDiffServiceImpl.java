/*
 * Posts the caller's query parameters unchanged as the JSON body to /doc/quickDiff and parses the
 * reply into a map.
 */
package kd.ai.cvp.mservice;

import java.util.Map;

import com.alibaba.fastjson.JSON;

public class OcrQuickDocDiffServiceImpl implements OcrQuickDocDiffService {

    public Map<String, Object> quickDocDiff(Map<String, String> queryParams) {
        return JSON.parseObject(CvpClient.post("/doc/quickDiff", queryParams, null));
    }
}
