package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the algorithm platform: answers each call with what it received, keeps a created
 * task under a new token for its query, refuses the licence and prints each request.
 */
public class AlgorithmPlatform {

    private static final Map<Object, Object> tasks = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(path + " " + body);
            Object reply = Map.of("path", path, "body", JSON.parse(body), "headers", exchange.getRequestHeaders());
            if (path.endsWith("/create")) {
                String token = UUID.randomUUID().toString();
                tasks.put(token, reply);
                reply = Map.of("taskToken", token);
            } else if (path.endsWith("/query")) {
                reply = JSON.parseObject(body).values().stream().map(tasks::get).filter(Objects::nonNull)
                        .findFirst().orElse(Map.of("errorCode", 404));
            } else if (path.equals("/license/check")) {
                reply = Map.of("licensed", false);
            }
            byte[] bytes = JSON.toJSONBytes(reply);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
