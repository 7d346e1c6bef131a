/*
 * Supplies default locations and a factory for unstarted Jetty servers that serve a web app.
 */
package restx.server;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

public class JettyServerModule {
    public String restxServerJettyAppBaseDefaultLocation() {
        return "src/main/webapp";
    }

    public String restxServerJettyWebXmlDefaultLocation(String appBase) {
        // With the default base this gives src/main/webapp/WEB-INF/web.xml.
        return appBase + "/WEB-INF/web.xml";
    }

    public WebServerSupplier jettyWebServerSupplier(String appBase, String webxml) {
        // Each call makes a new Server with the app base mounted at the root path.
        return port -> {
            Server server = new Server(port);
            WebAppContext context = new WebAppContext(appBase, "/");
            context.setDescriptor(webxml);
            server.setHandler(context);
            return server;
        };
    }
}
