/*
 * Stand-in for the elbedor marketplace API server (https://www.elbedor.com), which cannot be reached here.
 * It serves the two calls the app makes, on 127.0.0.1 and a free port, from the store host names it is given:
 *   common_api.php?action=getDomainList&storeId=S          -> JSON array of store S's host names
 *   common_api.php?action=deepLinkRedirect&storeId=S&url=U -> {"url": "<U's path and query on S's first host>"}
 */
package com.elbedor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElbedorApiServer {
    private final HttpServer server;
    private final Map<String, List<String>> storeHosts;

    public ElbedorApiServer(Map<String, List<String>> storeHosts) throws IOException {
        this.storeHosts = storeHosts;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/marketplace/static/php/web/common_api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        List<String> hosts = storeHosts.get(query.get("storeId"));
        int status = 200;
        String body = "{}";
        if (hosts == null) {
            status = 404;
        } else if ("getDomainList".equals(query.get("action"))) {
            StringBuilder list = new StringBuilder();
            for (String host : hosts) {
                list.append(list.length() == 0 ? "\"" : ", \"").append(host).append('"');
            }
            body = "[" + list + "]";
        } else if ("deepLinkRedirect".equals(query.get("action")) && query.get("url") != null) {
            URI link = URI.create(query.get("url"));
            String path = link.getRawPath() == null || link.getRawPath().isEmpty() ? "/" : link.getRawPath();
            String rawLinkQuery = link.getRawQuery() == null ? "" : "?" + link.getRawQuery();
            body = "{\"url\": \"https://" + hosts.get(0) + path + rawLinkQuery + "\"}";
        } else {
            status = 400;
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
