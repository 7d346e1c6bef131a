/*
 * Registers three named components with the restx factory, each built by delegating to one shared
 * JettyServerModule. The app-base location string has no inputs. The web.xml location is derived
 * from the app-base string. The Jetty web server supplier takes both strings. Each engine declares
 * its inputs in a bill of materials, which the factory resolves into the SatisfiedBOM handed to
 * doNewComponent.
 */
package restx.server;

import com.google.common.collect.ImmutableSet;

import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.DefaultFactoryMachine;
import restx.factory.Factory;
import restx.factory.Machine;
import restx.factory.MachineEngine;
import restx.factory.Name;
import restx.factory.NamedComponent;
import restx.factory.SatisfiedBOM;
import restx.factory.StdMachineEngine;

@Machine
public class JettyServerModuleFactoryMachine extends DefaultFactoryMachine {
    /**
     * A single static module backs every engine, so all three components come from methods on the
     * same object.
     */
    private static final JettyServerModule module = new JettyServerModule();

    public JettyServerModuleFactoryMachine() {
        // 1000 is this machine's priority, and each engine below passes the same priority of 1000
        // to StdMachineEngine.
        super(1000, new MachineEngine<?>[] {

                new StdMachineEngine<String>(Name.of(String.class, "restx.server.jetty.webxml.default.location"), 1000, BoundlessComponentBox.FACTORY) {
                    // This query is marked mandatory, so this engine depends on a String component
                    // registered under the app-base name.
                    private final Factory.Query<String> appBase = Factory.Query.byName(Name.of(String.class, "restx.server.jetty.appbase.default.location")).mandatory();

                    @Override
                    public BillOfMaterials getBillOfMaterial() {
                        return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(appBase
                        ));
                    }

                    @Override
                    public String doNewComponent(SatisfiedBOM satisfiedBOM) {
                        // Unwraps the resolved app-base string and passes it to the module, which
                        // derives the web.xml location from it.
                        return module.restxServerJettyWebXmlDefaultLocation(
                            satisfiedBOM.getOne(appBase).get().getComponent()
                        );
                    }
                },

                new StdMachineEngine<String>(Name.of(String.class, "restx.server.jetty.appbase.default.location"), 1000, BoundlessComponentBox.FACTORY) {
                    @Override
                    public BillOfMaterials getBillOfMaterial() {
                        // The query set is empty, so this engine needs no other component and is
                        // the start of the chain.
                        return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(
                        ));
                    }

                    @Override
                    public String doNewComponent(SatisfiedBOM satisfiedBOM) {
                        return module.restxServerJettyAppBaseDefaultLocation(
                        );
                    }
                },

                new StdMachineEngine<WebServerSupplier>(Name.of(WebServerSupplier.class, "restx.server.jetty"), 1000, BoundlessComponentBox.FACTORY) {
                    private final Factory.Query<String> appBase = Factory.Query.byName(Name.of(String.class, "restx.server.jetty.appbase.default.location")).mandatory();
                    private final Factory.Query<String> webxml = Factory.Query.byName(Name.of(String.class, "restx.server.jetty.webxml.default.location")).mandatory();

                    @Override
                    public BillOfMaterials getBillOfMaterial() {
                        // Both location strings are declared here so the factory resolves them
                        // into satisfiedBOM before doNewComponent reads them.
                        return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(appBase,
                                webxml
                        ));
                    }

                    @Override
                    public WebServerSupplier doNewComponent(SatisfiedBOM satisfiedBOM) {
                        // The module takes the app base first, then the web.xml location, in that
                        // order.
                        return module.jettyWebServerSupplier(
                            satisfiedBOM.getOne(appBase).get().getComponent(),
                            satisfiedBOM.getOne(webxml).get().getComponent()
                        );
                    }
                },
        });
    }
}
