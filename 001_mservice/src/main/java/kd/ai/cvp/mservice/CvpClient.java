/*
 * Shared by every service class: fields builds an ordered name-value map, and post serializes a
 * body with fastjson, sends it to cvp.url plus the path, and returns the reply body as text. One
 * HttpClient is reused for all calls.
 */
package kd.ai.cvp.mservice;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * Posts a call to the algorithm platform, whose address is the system property cvp.url, and
 * returns its reply.
 */
class CvpClient {

    private static final HttpClient client = HttpClient.newHttpClient();

    static String post(String path, Object body, Map<String, String> headers) {
        // cvp.url is read on each call, so it must be set before the first one.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty("cvp.url") + path))
                .POST(HttpRequest.BodyPublishers.ofString(JSON.toJSONString(body)));
        if (headers != null) {
            headers.forEach(request::header);
        }
        try {
            return client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException | InterruptedException e) {
            // Network and interrupt failures come back unchecked, so the service methods declare
            // no exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Arguments alternate name and value: fields("a", 1, "b", null) gives {a=1, b=null}, and
     * fastjson leaves null values out when posting, so b is not sent. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException.
     */
    static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }
}
