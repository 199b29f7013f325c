/*
 * Declares a single shutdown callback for a service that must be stopped.
 */
package com.github.telnoNor.commons;

public interface Shutdownable {

    void shutdown();

}
