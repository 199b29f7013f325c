/*
 * Keeps an in-memory on/off flag for each string key, shared across requests because the class is
 * a singleton and the map is concurrent. on and off store a fixed value, while switchState flips
 * the effective value. A key with no entry reads as DEFAULT_STATE.
 */
package com.acme.services;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class ExampleSemaphoreSupport {
    private static final Logger log = LoggerFactory.getLogger(ExampleSemaphoreSupport.class);

    public static final boolean DEFAULT_STATE = true;

    private Map<String, Boolean> statuses = Maps.newConcurrentMap();

    @Inject
    public ExampleSemaphoreSupport() {
    }

    public void off(String key) {
        statuses.put(key, false);
    }

    public void on(String key) {
        statuses.put(key, true);
    }

    public boolean status(String key) {
        // toBooleanDefaultIfNull turns a missing entry into true, so status("x") stays true until
        // off("x") or a switch stores false.
        return BooleanUtils.toBooleanDefaultIfNull(statuses.get(key), DEFAULT_STATE);
    }

    public void switchState(String key) {
        // Flips the effective state rather than the stored one, so the first switch on a key that
        // was never set stores false.
        statuses.put(key, !status(key));
    }
}
