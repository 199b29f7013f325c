/*
 * Client-side JAX-RS response filter that sets each received response's Content-Type header to
 * application/json, so the client reads the body as JSON whatever type the server declared.
 */
package com.github.telnoNor.restServer;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiChangeTypeFilter implements ClientResponseFilter {

    private static final Logger log = LoggerFactory.getLogger(ApiChangeTypeFilter.class);


    @Override
    public void filter(ClientRequestContext clientRequestContext, ClientResponseContext clientResponseContext) throws IOException {
        // putSingle replaces any existing Content-Type values instead of adding another, leaving
        // exactly one value on the header.
        clientResponseContext.getHeaders().putSingle(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
    }
}
