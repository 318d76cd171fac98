// Stand-in for the game's API server (https://api.example), which can't be reached here: a plain
// HTTP server on 127.0.0.1 for the tests and the example. POST /game/user/category/get answers
// {"data":{"userCategory":N}} with the N it was started with; POST /report/count/start answers 200
// and keeps each body. An https handler, installed once per JVM, points https://api.example/<path>
// at the server last started.
package com.evrovex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    private static volatile int sPort;
    private static boolean sHandlerInstalled;

    /** The bodies of the start reports received, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** The body that the category request is answered with. */
    public volatile String categoryReply;
    private final HttpServer server;

    public GameServer(int userCategory) throws IOException {
        categoryReply = "{\"data\":{\"userCategory\":" + userCategory + "}}";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game/user/category/get", exchange -> answer(exchange, categoryReply));
        server.createContext("/report/count/start", exchange -> {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "{}");
        });
        server.start();
        sPort = server.getAddress().getPort();
        installHttpsHandler();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized void installHttpsHandler() {
        if (sHandlerInstalled) return;
        sHandlerInstalled = true;
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!"api.example".equals(url.getHost())) {
                    throw new IOException("no route to " + url.getHost() + " here");
                }
                return new URL("http", "127.0.0.1", sPort, url.getFile()).openConnection();
            }
        });
    }
}
