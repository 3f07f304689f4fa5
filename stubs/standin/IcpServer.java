/*
 * Stand-in for the filing (ICP) record server that ProviderActivity asks, which is not served to
 * this machine: answers GET /api/icp?type=6&name=X from a small record file (icp-records.tsv:
 * serviceName, serviceLicence, unitName, updateRecordTime, natureName). A known name gives code
 * 200 with data.list holding the record as JSON text; an unknown one gives code 201. Every other
 * path is answered with the file of that name in a folder (the music downloads), or 404.
 * Start it on this machine (main: PORT RECORDS FOLDER, README) and point the app at it with
 * -Dhttp.host=http://127.0.0.1:PORT.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IcpServer {
    private static final String[] KEYS = {"serviceName", "serviceLicence", "unitName", "updateRecordTime", "natureName"};

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]));
        System.out.println("Serving on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path records, Path folder) throws IOException {
        List<String> lines = Files.readAllLines(records, StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/icp", exchange -> {
            String name = "";
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                if (pair.startsWith("name=")) {
                    name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 201);
            answer.put("msg", "未查询到备案信息");
            for (String line : lines) {
                String[] fields = line.split("\t");
                if (fields[0].equals(name)) {
                    Map<String, String> record = new LinkedHashMap<>();
                    for (int i = 0; i < KEYS.length; i++) {
                        record.put(KEYS[i], fields[i]);
                    }
                    answer.put("code", 200);
                    answer.put("msg", "ok");
                    answer.put("data", Map.of("list", new Gson().toJson(List.of(record))));
                }
            }
            byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
