/*
 * Helpers for JSON 200 responses and for 201 responses whose Location is the server's servlet root
 * plus a relative path.
 */
package com.github.telnoNor.restServer.response;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

public class ApiResponse {

    public Response ok(Object entity) {
        return Response.ok(entity, MediaType.APPLICATION_JSON_TYPE).build();
    }

    public Response createdReturns(HttpServletRequest httpServletRequest, String path) {
        // Keeps the scheme, host and port, replaces the path, then appends the given path; query
        // strings are not part of the request URL.
        return Response.created(UriBuilder.fromUri(httpServletRequest.getRequestURL().toString())
                .replacePath(httpServletRequest.getContextPath() + httpServletRequest.getServletPath())
                .path(path)
                .build()).build();
    }
}
