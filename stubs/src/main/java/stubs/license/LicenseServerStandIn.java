/*
 * STAND-IN for the vendor's license server, which can't be had here. It speaks the answer form that
 * eu.beltelix.myava.license.LogonResponse reads and REFUSES every request, whatever it is sent
 * (response=INVALID_CREDENTIALS): no user, password, version, path or method passes it.
 * Start: java stubs/src/main/java/stubs/license/LicenseServerStandIn.java [port]   (default 18080,
 * this machine only); point the client at it with -Dmyava.license.url=http://localhost:PORT/license/GET
 */
package stubs.license;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenseServerStandIn {

	static final String REFUSAL = "response=INVALID_CREDENTIALS\n";

	/** Starts the stand-in on this machine; port 0 takes a free port (see getAddress()). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		HttpServer server = start(port);
		System.out.println("License server stand-in (refuses every sign-in): http://localhost:"
				+ server.getAddress().getPort() + "/license/GET");
	}
}
