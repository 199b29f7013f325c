/*
 * Singleton holder of Shutdownable services. The concurrent queue lets registration happen from
 * any thread and keeps insertion order, which RestServer follows when it calls shutdown on stop.
 */
package com.github.telnoNor.commons;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Singleton;

import lombok.Getter;

@Singleton
public class DefaultShutdownableRepository implements ShutdownableRepository {

    @Getter
    private final Collection<Shutdownable> services = new ConcurrentLinkedQueue<>();

    @Override
    public void register(Shutdownable service) {
        services.add(service);
    }
}
