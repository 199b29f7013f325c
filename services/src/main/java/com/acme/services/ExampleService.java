/*
 * Starts the example REST service with itself as plugin; config registers this package for
 * resource scanning and ExampleUsers for both credential checks and user profiles.
 */
package com.acme.services;

import com.github.telnoNor.restServer.RestServer;
import com.github.telnoNor.restServer.RestServerConf;
import com.github.telnoNor.restServer.plugin.Plugin;

public class ExampleService implements Plugin {
    public static final int DEFAULT_PORT = 8080;

    public static void main(String[] args) throws Exception {
        // A non-numeric first argument makes parseInt throw before any server is built.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new RestServer(RestServerConf.builder().port(port).plugin(new ExampleService()).build()).start();
    }

    @Override
    public void config(RestServerConf.Builder builder) {
        builder.resourcePackage(ExampleService.class.getPackage().getName())
                .basicAuthorization(ExampleUsers.class)
                .userProfile(ExampleUsers.class);
    }
}
