/*
 * Hook that receives the RestServerConf builder so a plugin can add its own configuration.
 */
package com.github.telnoNor.restServer.plugin;

import com.github.telnoNor.restServer.RestServerConf;

public interface Plugin {

    void config(RestServerConf.Builder builder);
}
