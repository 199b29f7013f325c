/*
 * Single code-and-message error item, built either directly through the static of factory or
 * through a Guice assisted-inject Factory whose overloads each turn one kind of error source into
 * a code and message. It handles exceptions, plain descriptions, error codes and bean-validation
 * violations. The code-based forms take their text from an injected ApiErrorMessage, using the
 * request's locale when a servlet request is supplied.
 */
package com.github.telnoNor.restServer.response;

import com.github.telnoNor.restServer.ApiCurrentExecution;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.inject.assistedinject.Assisted;
import com.google.inject.assistedinject.AssistedInject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.Path;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor(staticName = "of")
public class ErrorResponseEntry {

    /**
     * Lombok's NonNull adds null checks to the generated of factory; the hand-written constructors
     * below assign the fields directly.
     */
    @NonNull private String code;
    @NonNull private String message;

    @AssistedInject
    public ErrorResponseEntry(@Assisted Throwable e) {
        this.code = ErrorResponseCode.EXCEPTION.name();
        // Every exception shares the EXCEPTION code; only the message taken from the throwable
        // differs.
        this.message = e.getMessage();
    }

    @AssistedInject
    public ErrorResponseEntry(@Assisted String description) {
        // The description is used as both the code and the message.
        this.code = description;
        this.message = description;
    }

    @AssistedInject
    public ErrorResponseEntry(
            @Assisted HttpServletRequest httpServletRequest,
            @Assisted ErrorResponseCode code,
            ApiErrorMessage apiErrorMessage
     ) {
        // The request serves only to look up the current execution, whose locale is passed on as
        // is and may be absent.
        ApiCurrentExecution apiCurrentExecution = ApiCurrentExecution.on(httpServletRequest);

        this.code = code.name();
        this.message = apiErrorMessage.getMessage(code, apiCurrentExecution.getLocale());
    }

    @AssistedInject
    public ErrorResponseEntry(@Assisted ErrorResponseCode code, ApiErrorMessage apiErrorMessage) {
        this.code = code.name();
        // With no request there is no locale, so an absent Optional is passed.
        this.message = apiErrorMessage.getMessage(code, Optional.<Locale>absent());
    }

    @AssistedInject
    public ErrorResponseEntry(@Assisted ConstraintViolation<?> constraintViolation) {
        this.code = ErrorResponseCode.CONSTRAINT_VALIDATION_DETAIL_ERROR.name();
        // Only the last property-path node is named: a violation at address.street with message
        // may not be null gives street may not be null.
        this.message = Iterables.<Path.Node>getLast(constraintViolation.getPropertyPath()).getName() + " " + constraintViolation.getMessage();
    }

    /**
     * Each create overload is matched to the constructor whose Assisted parameters have the same
     * types; Guice injects the ApiErrorMessage where one is needed.
     */
    public interface Factory {
        ErrorResponseEntry create(Throwable throwable);
        ErrorResponseEntry create(String description);
        ErrorResponseEntry create(HttpServletRequest httpServletRequest, ErrorResponseCode errorResponseCode);
        ErrorResponseEntry create(ErrorResponseCode errorResponseCode);
        ErrorResponseEntry create(ConstraintViolation<?> constraintViolation);
    }
}
