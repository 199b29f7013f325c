/*
 * Assembles and runs the embedded HTTP server from three parts: a Guice injector built from the
 * configured modules plus framework bindings, a Jersey application that scans the configured
 * packages and registers the authentication, profile and validation providers, and a Jetty server
 * that hosts it. A Jersey feature bridges the Guice injector into HK2 so Jersey-created providers
 * can receive Guice bindings. All wiring happens in the constructor; start and stop only drive
 * Jetty. Each stop runs the shutdown hook of every service registered in the Shutdownable
 * repository.
 */
package com.github.telnoNor.restServer;

import com.github.telnoNor.commons.DefaultShutdownableRepository;
import com.github.telnoNor.commons.Shutdownable;
import com.github.telnoNor.commons.ShutdownableRepository;
import com.github.telnoNor.restServer.authorization.BasicAuthorization;
import com.github.telnoNor.restServer.authorization.UserProfile;
import com.github.telnoNor.restServer.filter.BasicAuthenticatedFilter;
import com.github.telnoNor.restServer.filter.UserProfileCustomerFilter;
import com.github.telnoNor.restServer.request.BasicAuthorizationRequest;
import com.github.telnoNor.restServer.response.ApiErrorMessage;
import com.github.telnoNor.restServer.response.BundleApiErrorMessage;
import com.github.telnoNor.restServer.response.ConstraintViolationExceptionMapper;
import com.github.telnoNor.restServer.response.ErrorResponseEntry;
import com.google.common.collect.Lists;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.assistedinject.FactoryModuleBuilder;

import java.util.List;

import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.component.LifeCycle;
import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.InjectionManagerProvider;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.jvnet.hk2.guice.bridge.api.GuiceBridge;
import org.jvnet.hk2.guice.bridge.api.GuiceIntoHK2Bridge;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestServer {
    private static final Logger log = LoggerFactory.getLogger(RestServer.class);

    private final Server server;

    public RestServer(RestServerConf conf) {
        // Copies the configured modules so adding the framework module leaves the conf's list
        // untouched.
        List<Module> modules = Lists.newArrayList(conf.getModules());
        modules.add(binder -> {
            binder.install(new FactoryModuleBuilder().build(BasicAuthorizationRequest.Factory.class));
            binder.install(new FactoryModuleBuilder().build(ErrorResponseEntry.Factory.class));
            // Binds the plugin-supplied classes; UserProfileCustomerFilter injects UserProfile
            // through this binding.
            binder.bind(BasicAuthorization.class).to(conf.getBasicAuthorization());
            binder.bind(UserProfile.class).to(conf.getUserProfile());
            binder.bind(ApiErrorMessage.class).to(BundleApiErrorMessage.class);
            binder.bind(ShutdownableRepository.class).to(DefaultShutdownableRepository.class);
        });
        // Creating the injector here runs any requestInjection calls in the configured modules at
        // construction, before the server starts.
        Injector injector = Guice.createInjector(modules);

        ResourceConfig resourceConfig = new ResourceConfig()
                .packages(conf.getResourcePackages().toArray(new String[0]))
                .register(BasicAuthenticatedFilter.class)
                .register(UserProfileCustomerFilter.class)
                .register(ConstraintViolationExceptionMapper.class)
                .register(new Feature() {
                    @Override
                    public boolean configure(FeatureContext context) {
                        // Runs when Jersey configures the application. The bridge must be set up
                        // here, inside Jersey's own HK2 locator, so that @Inject constructors such
                        // as the filters' factory parameters resolve from Guice.
                        ServiceLocator serviceLocator = InjectionManagerProvider.getInjectionManager(context).getInstance(ServiceLocator.class);
                        GuiceBridge.getGuiceBridge().initializeGuiceBridge(serviceLocator);
                        serviceLocator.getService(GuiceIntoHK2Bridge.class).bridgeGuiceInjector(injector);
                        return true;
                    }
                });

        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(resourceConfig)), "/*");
        server = new Server(conf.getPort());
        server.setHandler(context);
        // Also stops the server from a JVM shutdown hook.
        server.setStopAtShutdown(true);

        // Fetched once; the repository is a singleton, so it is the same instance that modules
        // inject and register into.
        ShutdownableRepository shutdownableRepository = injector.getInstance(ShutdownableRepository.class);
        server.addLifeCycleListener(new AbstractLifeCycle.AbstractLifeCycleListener() {
            @Override
            public void lifeCycleStopped(LifeCycle event) {
                shutdownableRepository.getServices().forEach(Shutdownable::shutdown);
            }
        });
    }

    public void start() throws Exception {
        server.start();
        log.info("listening on {}", server.getURI());
    }

    public void stop() throws Exception {
        server.stop();
    }
}
