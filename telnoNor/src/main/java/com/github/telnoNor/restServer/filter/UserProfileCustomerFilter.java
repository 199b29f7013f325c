/*
 * Authorization filter that admits a request only when the authenticated username resolves to the
 * CUSTOMER profile; otherwise it aborts with 403 and an INVALID_PROFILE error body. It depends on
 * BasicAuthenticatedFilter having stored the username on the servlet request first, which its
 * later priority allows.
 */
package com.github.telnoNor.restServer.filter;

import com.github.telnoNor.restServer.ApiCurrentExecution;
import com.github.telnoNor.restServer.UserType;
import com.github.telnoNor.restServer.annotation.UserProfileCustomer;
import com.github.telnoNor.restServer.authorization.UserProfile;
import com.github.telnoNor.restServer.response.ErrorResponse;
import com.github.telnoNor.restServer.response.ErrorResponseCode;
import com.github.telnoNor.restServer.response.ErrorResponseEntry;
import com.google.common.base.Optional;

import javax.annotation.Priority;
import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

@UserProfileCustomer
@Priority(Priorities.AUTHORIZATION)
@RequiredArgsConstructor(onConstructor_ = @Inject)
public class UserProfileCustomerFilter implements ContainerRequestFilter {

    private final UserProfile userProfile;
    private final ErrorResponseEntry.Factory errorResponseEntryFactory;

    /**
     * Resolved by Jersey to the current request, where the authentication filter left its result.
     */
    @Context
    private HttpServletRequest httpServletRequest;

    @Override
    public void filter(ContainerRequestContext requestContext) {
        Optional<String> username = ApiCurrentExecution.on(httpServletRequest).getUsername();
        // With no username the resolve is skipped. An absent profile becomes null through orNull,
        // which never equals CUSTOMER, so both cases fall through to 403.
        if (username.isPresent() && userProfile.resolve(username.get()).orNull() == UserType.CUSTOMER) {
            return;
        }
        requestContext.abortWith(Response.status(Response.Status.FORBIDDEN)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(new ErrorResponse(errorResponseEntryFactory.create(httpServletRequest, ErrorResponseCode.INVALID_PROFILE)))
                .build());
    }
}
