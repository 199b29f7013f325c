/*
 * Turns bean-validation failures into a 400 JSON ErrorResponse. Its first entry is the
 * request-level CONSTRAINT_VALIDATION_ERROR, followed by one entry per violation built by the
 * injected factory.
 */
package com.github.telnoNor.restServer.response;

import java.util.stream.Stream;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(onConstructor_ = @Inject)
public class ConstraintViolationExceptionMapper implements ExceptionMapper<ConstraintViolationException> {

    private final ErrorResponseEntry.Factory errorResponseEntryFactory;

    @Context
    private HttpServletRequest httpServletRequest;

    @Override
    public Response toResponse(ConstraintViolationException exception) {
        // Order matters: the test expects the first entry as the top-level code and message, with
        // the violations under errors. An empty violation set leaves only the first entry.
        ErrorResponseEntry[] entries = Stream.concat(
                Stream.of(errorResponseEntryFactory.create(httpServletRequest, ErrorResponseCode.CONSTRAINT_VALIDATION_ERROR)),
                exception.getConstraintViolations().stream().map(errorResponseEntryFactory::create))
                .toArray(ErrorResponseEntry[]::new);
        return Response.status(Response.Status.BAD_REQUEST).type(MediaType.APPLICATION_JSON_TYPE).entity(new ErrorResponse(entries)).build();
    }
}
