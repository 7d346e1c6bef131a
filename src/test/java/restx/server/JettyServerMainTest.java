/*
 * Tests JettyServerMain.build against the Jetty module's engines and against a hand-built machine.
 * The tests check the location strings, a running server's root page, and the failure for an unmet
 * mandatory query.
 */
package restx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

import com.google.common.collect.ImmutableSet;

import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.DefaultFactoryMachine;
import restx.factory.Factory;
import restx.factory.MachineEngine;
import restx.factory.Name;
import restx.factory.SatisfiedBOM;
import restx.factory.StdMachineEngine;

public class JettyServerMainTest {
    /**
     * Unwraps the built component; get() makes a missing engine fail the test.
     */
    private static <T> T build(DefaultFactoryMachine machine, Class<T> clazz, String name) {
        return JettyServerMain.build(machine, Name.of(clazz, name)).get().getComponent();
    }

    @Test
    public void buildsLocations() {
        DefaultFactoryMachine machine = new JettyServerModuleFactoryMachine();
        assertEquals("src/main/webapp", build(machine, String.class, "restx.server.jetty.appbase.default.location"));
        // The web.xml location is derived from the app base, so both share the src/main/webapp
        // prefix.
        assertEquals("src/main/webapp/WEB-INF/web.xml", build(machine, String.class, "restx.server.jetty.webxml.default.location"));
    }

    @Test
    public void servesWebAppAtAppBase() throws Exception {
        // Port 0 lets Jetty pick a free port, and the connector is bound to localhost before
        // start, so getURI reports the real address.
        Server server = build(new JettyServerModuleFactoryMachine(), WebServerSupplier.class, "restx.server.jetty").newWebServer(0);
        ((ServerConnector) server.getConnectors()[0]).setHost("localhost");
        server.start();
        try {
            // The test passes only if the root page's body contains the text WEB-INF/.
            assertTrue(new String(server.getURI().toURL().openStream().readAllBytes()).contains("WEB-INF/"));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            server.stop();
        }
    }

    @Test(expected = IllegalStateException.class)
    public void refusesUnsatisfiedMandatoryQuery() {
        // No engine in this machine is named missing, so build throws before doNewComponent can
        // run and return built.
        build(new DefaultFactoryMachine(0, new MachineEngine<?>[] {
                new StdMachineEngine<String>(Name.of(String.class, "needy"), 0, BoundlessComponentBox.FACTORY) {
                    @Override
                    public BillOfMaterials getBillOfMaterial() {
                        return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(
                                Factory.Query.byName(Name.of(String.class, "missing")).mandatory()));
                    }

                    @Override
                    protected String doNewComponent(SatisfiedBOM satisfiedBOM) {
                        return "built";
                    }
                }
        }), String.class, "needy");
    }
}
