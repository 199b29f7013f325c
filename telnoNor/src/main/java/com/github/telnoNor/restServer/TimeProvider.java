/*
 * Returns the current time as a fresh Date on each now call.
 */
package com.github.telnoNor.restServer;

import java.util.Date;

public class TimeProvider {

    public Date now() {
        return new Date();
    }

}
