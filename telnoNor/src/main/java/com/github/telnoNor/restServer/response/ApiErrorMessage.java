/*
 * Produces the text for an error code, given a locale that may be absent.
 */
package com.github.telnoNor.restServer.response;

import com.google.common.base.Optional;

import java.util.Locale;

public interface ApiErrorMessage {
    String getMessage(ErrorResponseCode errorResponseCode, Optional<Locale> locale);
}
