/*
 * Read-only view of an authentication attempt: its outcome, username, error message and raw
 * request.
 */
package com.github.telnoNor.restServer.request;

public interface AuthorizationRequest {

    boolean isPassed();

    String getUsername();

    String getErrorMessage();

    String getRequest();

}
