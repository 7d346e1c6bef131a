/*
 * Builds components recursively from a machine's engines and starts the Jetty server supplied
 * under restx.server.jetty. Each dependency is built fresh by a recursive call before the engine's
 * own component.
 */
package restx.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.jetty.server.Server;

import restx.factory.DefaultFactoryMachine;
import restx.factory.Factory;
import restx.factory.Name;
import restx.factory.NamedComponent;
import restx.factory.SatisfiedBOM;

public class JettyServerMain {
    // Builds what the bill of materials queries first; empty where no engine builds the name.
    public static <T> Optional<NamedComponent<T>> build(DefaultFactoryMachine machine, Name<T> name) {
        return machine.findEngine(name).map(engine -> {
            Map<Factory.Query<?>, NamedComponent<?>> found = new HashMap<>();
            for (Factory.Query<?> query : engine.getBillOfMaterial().queries()) {
                Optional<? extends NamedComponent<?>> component = build(machine, query.name());
                // Optional misses are simply left out of the map; a mandatory miss aborts the
                // whole build, and the exception escapes through Optional.map.
                if (component.isEmpty() && query.isMandatory()) {
                    throw new IllegalStateException("nothing builds mandatory " + query);
                }
                component.ifPresent(built -> found.put(query, built));
            }
            return engine.newComponent(new SatisfiedBOM(found));
        });
    }

    public static void main(String[] args) throws Exception {
        // args[0] is the port, and get() throws if no engine has this name.
        Server server = build(new JettyServerModuleFactoryMachine(), Name.of(WebServerSupplier.class, "restx.server.jetty"))
                .get().getComponent().newWebServer(Integer.parseInt(args[0]));
        server.start();
        // join blocks until the server stops.
        server.join();
    }
}
