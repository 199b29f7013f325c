/*
 * Wraps a servlet request to pass authentication results between filters. The result is stored as
 * a request attribute keyed by the AuthorizationRequestInfo class name, so it lives as long as
 * that request, and later readers get its username and locale as Optionals.
 */
package com.github.telnoNor.restServer;

import com.google.common.base.Optional;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;

@AllArgsConstructor(staticName = "on")
public class ApiCurrentExecution {
    private static final String AUTHORIZATION_REQUEST_INFO = AuthorizationRequestInfo.class.getName();

    private final HttpServletRequest httpServletRequest;

    public void setAuthorizationRequestInfo(AuthorizationRequestInfo authorizationRequestInfo) {
        httpServletRequest.setAttribute(AUTHORIZATION_REQUEST_INFO, authorizationRequestInfo);
    }

    public Optional<String> getUsername() {
        AuthorizationRequestInfo authorizationRequestInfo = (AuthorizationRequestInfo) httpServletRequest.getAttribute(AUTHORIZATION_REQUEST_INFO);
        // Absent when no filter stored a result for this request.
        if (authorizationRequestInfo == null) {
            return Optional.absent();
        }
        return Optional.fromNullable(authorizationRequestInfo.getAuthorizationRequest().getUsername());
    }

    public Optional<Locale> getLocale() {
        return Optional.fromNullable(httpServletRequest.getLocale());
    }
}
