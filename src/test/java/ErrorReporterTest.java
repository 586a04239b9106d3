/*
 * Tests ErrorReporter.reportError against a loopback HTTP server acting as the applet's code base,
 * which records each decoded request path. Each test registers an applet through
 * ReportExample.start, reports an exception, then checks what arrived. AfterEach stops the server
 * and clears AppletHolder.applet so no applet reaches the next test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class ErrorReporterTest {
	/**
	 * Thread-safe list, since the server's handler thread appends while the test thread reads.
	 */
	private final List<String> paths = new CopyOnWriteArrayList<>();
	private HttpServer codeBaseServer;
	private URL codeBase;

	@BeforeEach
	void startCodeBase() throws Exception {
		// Port 0 lets the system pick a free port; the real one is read back from getAddress.
		codeBaseServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		codeBaseServer.createContext("/", exchange -> {
			// Decoding the raw path lets assertions match plain text such as "100%" and spaces.
			paths.add(URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
			// Replies with one zero byte, so the reporter gets a complete answer.
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write(0);
			exchange.close();
		});
		codeBaseServer.start();
		codeBase = new URL("http", codeBaseServer.getAddress().getHostString(), codeBaseServer.getAddress().getPort(), "/");
	}

	@AfterEach
	void stopCodeBase() {
		codeBaseServer.stop(0);
		// Clearing the shared applet keeps an earlier test's applet out of
		// sendsNothingWithoutAnApplet.
		AppletHolder.applet = null;
	}

	@Test
	void sendsTheReportAndItsReasonToTheAppletsCodeBase() {
		ReportExample.start(codeBase);
		try {
			throw new IllegalStateException("disk full: 100%");
		} catch (IllegalStateException e) {
			ErrorReporter.reportError("while saving", e, 0);
		}
		// Exactly one request must have arrived by the time reportError returns.
		assertEquals(1, paths.size());
		assertTrue(paths.get(0).contains("java.lang.IllegalStateException: disk full: 100%"), paths.get(0));
		assertTrue(paths.get(0).contains("while saving"), paths.get(0));
	}

	@Test
	void reportsTheCauseOfAWrappedExceptionWithItsContext() {
		ReportExample.start(codeBase);
		// Both the wrap's context and the wrapped cause must appear in the one report.
		ErrorReporter.reportError("while loading",
				ExceptionWrapper.wrap(new IllegalArgumentException("bad key"), "init(7)"), 0);
		assertEquals(1, paths.size());
		assertTrue(paths.get(0).contains("init(7)"), paths.get(0));
		assertTrue(paths.get(0).contains("java.lang.IllegalArgumentException: bad key"), paths.get(0));
	}

	@Test
	void sendsNothingWithoutAnApplet() {
		// AppletHolder.applet is null here, so there is no code base to send to.
		ErrorReporter.reportError("while saving", new IllegalStateException(), 0);
		assertTrue(paths.isEmpty());
	}

	@Test
	void closesTheConnectionWhenTheReplyBreaksOff() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ReportExample.start(new URL("http", server.getInetAddress().getHostAddress(), server.getLocalPort(), "/"));
			// Reported on another thread because reportError waits on the reply this test
			// controls.
			new Thread(() -> ErrorReporter.reportError("while saving", new IllegalStateException(), 0)).start();
			try (Socket client = server.accept()) {
				client.setSoTimeout(5000);
				// Announces chunked encoding, then sends "zz", which is not a valid chunk size, so
				// reading the reply fails.
				client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nzz\r\n".getBytes(StandardCharsets.US_ASCII));
				// times out unless the reporter closes its end
				client.getInputStream().readAllBytes();
			}
		}
	}
}
