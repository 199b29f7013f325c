/*
 * Immutable server settings built with a Lombok builder, whose @Singular lists get the one-item
 * adders resourcePackage and module.
 */
package com.github.telnoNor.restServer;

import com.github.telnoNor.restServer.authorization.BasicAuthorization;
import com.github.telnoNor.restServer.authorization.UserProfile;
import com.github.telnoNor.restServer.plugin.Plugin;
import com.google.inject.Module;

import java.util.List;

import lombok.Getter;
import lombok.Singular;

@Getter
@lombok.Builder(builderClassName = "Builder")
public class RestServerConf {
    private final int port;
    @Singular private final List<String> resourcePackages;
    @Singular private final List<Module> modules;
    private final Class<? extends BasicAuthorization> basicAuthorization;
    private final Class<? extends UserProfile> userProfile;

    public static class Builder {
        public Builder plugin(Plugin plugin) {
            // The plugin's settings apply at once, so later calls to port or similar setters
            // overwrite them while the list adders append.
            plugin.config(this);
            return this;
        }
    }
}
