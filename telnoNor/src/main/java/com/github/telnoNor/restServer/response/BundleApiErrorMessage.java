/*
 * Looks up each error message in the messages bundle under the error code's enum name, in the
 * request locale or English when none is given; a missing key throws MissingResourceException.
 */
package com.github.telnoNor.restServer.response;

import com.google.common.base.Optional;

import java.util.Locale;
import java.util.ResourceBundle;

public class BundleApiErrorMessage implements ApiErrorMessage {
    private static final String BUNDLE = "com.github.telnoNor.restServer.response.messages";

    @Override
    public String getMessage(ErrorResponseCode errorResponseCode, Optional<Locale> locale) {
        return ResourceBundle.getBundle(BUNDLE, locale.or(Locale.ENGLISH)).getString(errorResponseCode.name());
    }
}
