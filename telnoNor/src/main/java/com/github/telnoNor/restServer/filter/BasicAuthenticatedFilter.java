/*
 * Request filter that enforces HTTP Basic authentication. It reads the Authorization header and
 * lets the injected factory build and check a request from the text after the scheme. On success
 * it saves the result on the servlet request through ApiCurrentExecution for later filters. Its
 * AUTHENTICATION priority runs it before the AUTHORIZATION-priority profile filter.
 */
package com.github.telnoNor.restServer.filter;

import com.github.telnoNor.restServer.ApiCurrentExecution;
import com.github.telnoNor.restServer.AuthenticationType;
import com.github.telnoNor.restServer.AuthorizationRequestInfo;
import com.github.telnoNor.restServer.annotation.BasicAuthenticated;
import com.github.telnoNor.restServer.request.BasicAuthorizationRequest;
import com.github.telnoNor.restServer.response.ErrorResponse;
import com.github.telnoNor.restServer.response.ErrorResponseCode;
import com.github.telnoNor.restServer.response.ErrorResponseEntry;

import javax.annotation.Priority;
import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang.StringUtils;

@BasicAuthenticated
@Priority(Priorities.AUTHENTICATION)
@RequiredArgsConstructor(onConstructor_ = @Inject)
public class BasicAuthenticatedFilter implements ContainerRequestFilter {
    private static final String BASIC = "Basic";

    private final BasicAuthorizationRequest.Factory basicAuthorizationRequestFactory;
    private final ErrorResponseEntry.Factory errorResponseEntryFactory;

    @Context
    private HttpServletRequest httpServletRequest;

    @Override
    public void filter(ContainerRequestContext requestContext) {
        String authorization = requestContext.getHeaderString(HttpHeaders.AUTHORIZATION);
        // The check is null-safe and case-insensitive: a missing header or another scheme goes to
        // the 401, while basic followed by a space is accepted.
        if (StringUtils.startsWithIgnoreCase(authorization, BASIC + " ")) {
            // Drops the five scheme characters and the surrounding whitespace, so Basic  abc
            // becomes abc.
            BasicAuthorizationRequest authorizationRequest = basicAuthorizationRequestFactory.create(authorization.substring(BASIC.length()).trim());
            if (authorizationRequest.isPassed()) {
                ApiCurrentExecution.on(httpServletRequest)
                        .setAuthorizationRequestInfo(new AuthorizationRequestInfo(authorizationRequest, AuthenticationType.BASIC));
                return;
            }
        }
        // Reached for a missing header, another scheme or failed credentials; the response asks
        // for Basic and carries an AUTHENTICATION_REQUIRED error entry as JSON.
        requestContext.abortWith(Response.status(Response.Status.UNAUTHORIZED)
                .header(HttpHeaders.WWW_AUTHENTICATE, BASIC)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(new ErrorResponse(errorResponseEntryFactory.create(httpServletRequest, ErrorResponseCode.AUTHENTICATION_REQUIRED)))
                .build());
    }
}
