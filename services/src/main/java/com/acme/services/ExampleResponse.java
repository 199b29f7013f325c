/*
 * Wraps one boolean flag as the response body for a semaphore status request, and is built only
 * through of().
 */
package com.acme.services;

public class ExampleResponse {

    private boolean status;

    private ExampleResponse(boolean status) {
        this.status = status;
    }

    public static ExampleResponse of(boolean status) {
        return new ExampleResponse(status);
    }

    public boolean isStatus() {
        return status;
    }
}
