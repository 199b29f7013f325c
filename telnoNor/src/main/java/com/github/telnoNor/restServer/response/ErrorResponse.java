/*
 * Error body holding a main entry, whose code and message are exposed through getCode and
 * getMessage, plus an array of further entries.
 */
package com.github.telnoNor.restServer.response;

import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ErrorResponse {
    private ErrorResponseEntry main;
    @Getter
    private ErrorResponseEntry[] errors;

    public String getCode() {
        return main.getCode();
    }

    public String getMessage() {
        return main.getMessage();
    }

    /**
     * A call with one entry binds to this constructor instead of the varargs one and starts with
     * an empty errors array, not null.
     */
    public ErrorResponse(ErrorResponseEntry main) {
        this.main = main;
        this.errors = new ErrorResponseEntry[0];
    }

    /**
     * The first entry becomes main and the rest go into errors: entries A, B, C give main A and
     * errors [B, C]; calling it with no entries leaves main null and errors empty.
     */
    public ErrorResponse(ErrorResponseEntry... entries) {
        List<ErrorResponseEntry> errors = Arrays.asList(entries);
        this.main = Iterables.getFirst(errors, null);
        this.errors = Iterables.toArray(Iterables.skip(errors, 1), ErrorResponseEntry.class);

    }


}
