/*
 * Black-box tests that start the example service once on a free port and drive it over HTTP with a
 * JAX-RS client. They check per-user semaphore switching, the 401 and 403 error bodies from the
 * authentication and profile filters, constraint-violation responses, and that registered
 * Shutdownable services run when a server stops. The class-wide server and its per-user state are
 * shared by all tests. Only semaphoreIsSwitchedPerUser switches alice's semaphore, so its starting
 * value holds whatever order the tests run in.
 */
package com.acme.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.telnoNor.commons.Shutdownable;
import com.github.telnoNor.commons.ShutdownableRepository;
import com.github.telnoNor.restServer.RestServer;
import com.github.telnoNor.restServer.RestServerConf;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.internal.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExampleServiceTest {
    /**
     * These are username:password pairs that as() Base64-encodes into a Basic Authorization
     * header.
     */
    private static final String CUSTOMER = "alice:alice-secret";
    private static final String NOT_CUSTOMER = "bob:bob-secret";

    private static WebTarget service;

    @BeforeClass
    public static void startService() throws Exception {
        int port = freePort();
        // main returns once Jetty has started, leaving the server running for every test in the
        // class.
        ExampleService.main(new String[]{String.valueOf(port)});
        service = ClientBuilder.newClient().target("http://localhost:" + port);
    }

    @Test
    public void semaphoreIsSwitchedPerUser() {
        assertEquals(true, read(as(CUSTOMER, "semaphore").get()).get("status"));
        Response switched = as(CUSTOMER, "semaphore/switch").put(Entity.text(""));
        assertEquals(201, switched.getStatus());
        assertTrue(switched.getLocation().toString().endsWith("/semaphore"));
        assertEquals(false, read(as(CUSTOMER, "semaphore").get()).get("status"));

        // bob's switch succeeds but leaves alice's status false, showing the state is kept per
        // user.
        assertEquals(201, as(NOT_CUSTOMER, "semaphore/switch").put(Entity.text("")).getStatus());
        assertEquals(false, read(as(CUSTOMER, "semaphore").get()).get("status"));
    }

    @Test
    public void credentialIsRequired() {
        Response missing = service.path("semaphore").request().get();
        assertEquals(401, missing.getStatus());
        assertEquals("Basic", missing.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
        assertEquals("AUTHENTICATION_REQUIRED", read(missing).get("code"));
        // A wrong password and a credential without a colon are both rejected with 401.
        assertEquals(401, as("alice:wrong", "semaphore").get().getStatus());
        assertEquals(401, as("alice", "semaphore").get().getStatus());
        assertEquals(201, as("carol:carol:secret", "semaphore/switch").put(Entity.text("")).getStatus());
    }

    @Test
    public void customerProfileIsRequired() {
        Response response = as(NOT_CUSTOMER, "semaphore").get();
        assertEquals(403, response.getStatus());
        assertEquals("INVALID_PROFILE", read(response).get("code"));
    }

    @Test
    public void constraintViolationsAreErrorResponses() {
        // No Authorization header is sent, yet the validation endpoint answers 400 or 204, so it
        // is not behind the Basic check.
        Response blank = service.path("validation").request().post(Entity.json("{\"blabla\":\"\"}"));
        assertEquals(400, blank.getStatus());
        // The comparison is on the exact JSON text, so field order and message wording in the
        // error body must match.
        assertEquals("{\"errors\":[{\"code\":\"CONSTRAINT_VALIDATION_DETAIL_ERROR\",\"message\":\"blabla may not be empty\"}],"
                + "\"message\":\"The request is not valid.\",\"code\":\"CONSTRAINT_VALIDATION_ERROR\"}", blank.readEntity(String.class));
        assertEquals(204, service.path("validation").request().post(Entity.json("{\"blabla\":\"x\"}")).getStatus());
    }

    @Test
    public void registeredServicesAreShutDownWithTheServer() throws Exception {
        AtomicBoolean shutDown = new AtomicBoolean();
        Shutdownable shutdownable = new Shutdownable() {
            // Guice calls this method when it processes requestInjection while the injector is
            // built in the RestServer constructor, which registers the anonymous service into the
            // singleton repository.
            @Inject
            void register(ShutdownableRepository shutdownableRepository) {
                shutdownableRepository.register(this);
            }

            @Override
            public void shutdown() {
                shutDown.set(true);
            }
        };
        RestServer server = new RestServer(RestServerConf.builder().port(freePort()).plugin(new ExampleService())
                .module(binder -> binder.requestInjection(shutdownable)).build());
        server.start();
        // stop fires the lifecycle listener that calls shutdown on every registered service.
        server.stop();
        assertTrue(shutDown.get());
    }

    private static Invocation.Builder as(String credential, String path) {
        return service.path(path).request().header(HttpHeaders.AUTHORIZATION, "Basic " + Base64.encodeAsString(credential));
    }

    private static Map<?, ?> read(Response response) {
        return response.readEntity(Map.class);
    }

    private static int freePort() throws IOException {
        // Port 0 lets the OS choose a free port, which is read and released before the server
        // binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
