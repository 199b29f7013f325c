/*
 * All work happens in the constructor: it Base64-decodes the credential, splits it into username
 * and password at the first colon, and passes them to the injected BasicAuthorization. The outcome
 * is then only read back through the getters. Guice assisted injection builds instances through
 * Factory, supplying the checker while the caller supplies the encoded string.
 */
package com.github.telnoNor.restServer.request;

import com.github.telnoNor.restServer.authorization.AuthorizationResult;
import com.github.telnoNor.restServer.authorization.BasicAuthorization;
import com.google.inject.assistedinject.Assisted;
import com.google.inject.assistedinject.AssistedInject;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.ToString;
import org.apache.commons.lang.StringUtils;
import org.glassfish.jersey.internal.util.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Authorization request built from a Base64 encoded "username:password" basic credential.
 */
@ToString
public class BasicAuthorizationRequest implements AuthorizationRequest {

    private static final Logger log = LoggerFactory.getLogger(BasicAuthorizationRequest.class);


    @Getter
    private String username;
    @Getter
    private String request;
    @Getter
    private String errorMessage;
    @Getter
    private boolean passed;

    @AssistedInject
    public BasicAuthorizationRequest(@Nullable BasicAuthorization basicAuthorization, @Assisted("base64Credentials") String base64Credentials) {
        // Keeps the still-encoded string as the request; the decoded text and the password live
        // only in locals.
        this.request = base64Credentials;
        final String credentialDecode = Base64.decodeAsString(base64Credentials);
        log.debug("credential decoded");
        // Limit 2 splits at the first colon only, so a password may itself contain colons: decoded
        // text bob:a:b gives username bob and password a:b. Text with no colon yields a single
        // element, which the length check below treats as malformed.
        String[] credentials = StringUtils.splitByWholeSeparator(credentialDecode, ":", 2);

        // These defaults describe a failed attempt with no user and an empty message; they remain
        // whenever the credential is malformed or no checker is bound.
        this.passed = false;
        this.errorMessage = "";
        this.username = null;
        if (credentials != null && credentials.length > 1) {
            this.username = credentials[0];
            final String password = credentials[1];
            // With no checker bound (the parameter is Nullable) the request stays failed even for
            // well-formed credentials, while the username set above is kept.
            if (basicAuthorization != null) {
                final AuthorizationResult authorizationResult = basicAuthorization.checkCredential(this.username, password);
                if (authorizationResult.isPassed()) {
                    this.passed = true;
                }
                // The checker's message is copied on both outcomes, so after a pass it is the
                // empty string from AuthorizationResult.passed.
                this.errorMessage = authorizationResult.getErrorMessage();
            }
        }
    }

    /**
     * Guice assisted-inject factory: callers pass only the encoded credential, matched by the
     * base64Credentials name, and Guice injects the BasicAuthorization.
     */
    public interface Factory {
        BasicAuthorizationRequest create(@Assisted("base64Credentials") String base64Credentials);
    }
}
