/*
 * Declares a POST endpoint under the validation path that takes a JSON ViolationRequest body and
 * checks it with Bean Validation before the method body runs.
 */
package com.acme.services;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path(ExampleApiPath.VALIDATION)
public class ExampleResourceViolation {
    private static final Logger log = LoggerFactory.getLogger(ExampleResourceViolation.class);

    @Inject
    public ExampleResourceViolation() {
    }

    @POST
    @Produces({MediaType.APPLICATION_JSON})
    @Consumes(MediaType.APPLICATION_JSON)
    public Response get(@Context HttpServletRequest httpServletRequest,
                        @Valid @NotNull ViolationRequest request) {
        return null;
    }
}
