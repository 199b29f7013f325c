/*
 * Checks a username and password pair and reports the outcome as an AuthorizationResult.
 */
package com.github.telnoNor.restServer.authorization;

public interface BasicAuthorization {

    AuthorizationResult checkCredential(String username, String password);
}
