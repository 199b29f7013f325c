/*
 * Exposes a per-user on/off flag over REST under the semaphore path. GET reads the calling user's
 * flag, and PUT on the switch sub-path flips it. Both handlers take the username from the request
 * through ApiCurrentExecution and use it as the key into the shared ExampleSemaphoreSupport
 * singleton, so each user only ever reads or changes their own flag.
 */
package com.acme.services;

import com.github.telnoNor.restServer.ApiCurrentExecution;
import com.github.telnoNor.restServer.annotation.BasicAuthenticated;
import com.github.telnoNor.restServer.annotation.UserProfileCustomer;
import com.github.telnoNor.restServer.response.ApiResponse;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path(ExampleApiPath.SEMAPHORE)
public class ExampleResourceSemaphore {
    private static final Logger log = LoggerFactory.getLogger(ExampleResourceSemaphore.class);

    private final ApiResponse apiResponse;
    private final ExampleSemaphoreSupport exampleSemaphoreSupport;

    @Inject
    public ExampleResourceSemaphore(ApiResponse apiResponse, ExampleSemaphoreSupport exampleSemaphoreSupport) {
        this.apiResponse = apiResponse;
        this.exampleSemaphoreSupport = exampleSemaphoreSupport;
    }

    @GET
    @UserProfileCustomer
    @BasicAuthenticated
    @Produces(MediaType.APPLICATION_JSON)
    public Response status(@Context HttpServletRequest httpServletRequest) {
        ApiCurrentExecution apiCurrentExecution = ApiCurrentExecution.on(httpServletRequest);

        // A user who has never switched gets the default state, so the wrapped status is true.
        return apiResponse.ok(ExampleResponse.of(exampleSemaphoreSupport.status(apiCurrentExecution.getUsername().get())));
    }

    @PUT
    @BasicAuthenticated
    @Path(ExampleApiPath.SWITCH)
    @Produces(MediaType.APPLICATION_JSON)
    public Response switchState(@Context HttpServletRequest httpServletRequest) {
        ApiCurrentExecution apiCurrentExecution = ApiCurrentExecution.on(httpServletRequest);

        // The new state is worked out from the current one inside the support class, so the
        // handler needs no request body.
        exampleSemaphoreSupport.switchState(apiCurrentExecution.getUsername().get());

        // The body does not carry the new state; the response is built from the request and the
        // semaphore path, where a client can GET the flag again.
        return apiResponse.createdReturns(httpServletRequest, ExampleApiPath.SEMAPHORE);
    }

}
