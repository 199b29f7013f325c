/*
 * Error codes whose enum names are used as the code string of error entries.
 */
package com.github.telnoNor.restServer.response;

public enum ErrorResponseCode {
    EXCEPTION,
    CONSTRAINT_VALIDATION_DETAIL_ERROR,
    CONSTRAINT_VALIDATION_ERROR,
    INVALID_PROFILE,
    AUTHENTICATION_REQUIRED
}
