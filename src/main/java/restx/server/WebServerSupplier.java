package restx.server;

import org.eclipse.jetty.server.Server;

public interface WebServerSupplier {
    // Not yet started.
    Server newWebServer(int port);
}
