// Stand-in for the game's server, which can't be had here: it answers the applet's error reports.
// Start it with `java stubs/ErrorReportServer.java PORT`. It listens on loopback, prints the decoded
// path and query of each request and answers with one byte.
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

final class ErrorReportServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			System.out.println(URLDecoder.decode(exchange.getRequestURI().toString(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write(0);
			exchange.close();
		});
		server.start();
	}
}
