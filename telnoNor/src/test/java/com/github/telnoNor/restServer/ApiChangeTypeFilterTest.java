/*
 * Checks that ApiChangeTypeFilter lets a JAX-RS client read a JSON body labelled text/plain. A JDK
 * HttpServer on a loopback ephemeral port returns such a body. A plain client must fail to read it
 * as a Map, and a client with the filter registered must read it.
 */
package com.github.telnoNor.restServer;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

import org.junit.Test;

public class ApiChangeTypeFilterTest {

    @Test
    public void responseNotLabelledJsonIsReadAsJson() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":true}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String uri = "http://localhost:" + server.getAddress().getPort();
        try {
            WebTarget withoutFilter = ClientBuilder.newClient().target(uri);
            try {
                withoutFilter.request().get(Map.class);
                // Thrown inside the try but not a ProcessingException, so it escapes the catch and
                // fails the test.
                throw new AssertionError("text/plain was read as JSON without the filter");
            } catch (ProcessingException expected) {
            }
            WebTarget withFilter = ClientBuilder.newClient().register(ApiChangeTypeFilter.class).target(uri);
            assertEquals(true, withFilter.request().get(Map.class).get("status"));
        } finally {
            // Stops at once, without waiting for open exchanges, even when an assertion fails.
            server.stop(0);
        }
    }
}
