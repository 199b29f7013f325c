/*
 * Lets Shutdownable services be registered and later fetched back together as one collection.
 */
package com.github.telnoNor.commons;

import java.util.Collection;

public interface ShutdownableRepository {
    void register(Shutdownable service);
    Collection<Shutdownable> getServices();

}
