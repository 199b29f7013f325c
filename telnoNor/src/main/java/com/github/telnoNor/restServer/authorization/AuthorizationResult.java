/*
 * Outcome of a credential check: a pass flag plus an error message, built only through the passed
 * and notPassed factories because the constructor is private.
 */
package com.github.telnoNor.restServer.authorization;

import lombok.Getter;

@Getter
public class AuthorizationResult {

    private boolean passed;
    private String errorMessage;

    public static AuthorizationResult notPassed(String errorMessage) {
        return of(false, errorMessage);
    }

    public static AuthorizationResult passed() {
        // A pass carries an empty message rather than null, so readers of getErrorMessage get a
        // string on both outcomes.
        return of(true, "");
    }

    private AuthorizationResult(boolean passed, String errorMessage) {
        this.passed = passed;
        this.errorMessage = errorMessage;
    }

    private static AuthorizationResult of(boolean passed, String errorMessage) {
        return new AuthorizationResult(passed, errorMessage);
    }
}
