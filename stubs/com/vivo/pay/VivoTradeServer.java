/* Stand-in for vivo's order server: opens orders that carry a signature and an amount. */
package com.vivo.pay;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;

/**
 * Answers respCode 200 with random UUIDs to any form carrying nonempty signature and orderAmount
 * fields, without verifying the signature.
 */
public class VivoTradeServer {
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/vcoin/trade", exchange -> {
            String form = "&" + new String(exchange.getRequestBody().readAllBytes());
            byte[] body = (form.matches("(?s).*&signature=[^&].*") && form.matches("(?s).*&orderAmount=[^&].*")
                    ? "{\"respCode\":\"200\",\"accessKey\":\"" + UUID.randomUUID() + "\",\"orderNumber\":\"" + UUID.randomUUID() + "\"}"
                    : "{\"respCode\":\"400\"}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
