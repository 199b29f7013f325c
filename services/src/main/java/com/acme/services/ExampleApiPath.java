/*
 * Holds the URL path segments that the REST resources use in their @Path annotations and response
 * locations.
 */
package com.acme.services;

public class ExampleApiPath {
    private static final String SLASH = "/";

    public static final String SEMAPHORE = "semaphore";
    public static final String ON = "on";
    public static final String OFF = "off";
    public static final String SWITCH = "switch";

    public static final String VALIDATION = "validation";



}
