/*
 * Lists the supported authentication schemes; basic is the only one.
 */
package com.github.telnoNor.restServer;

public enum AuthenticationType {
    BASIC
}
