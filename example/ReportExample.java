import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

// Does the applet host's part: starts Rs2Applet on the code base given as the first argument,
// then reports a failure with the reason given as the second.
final class ReportExample {
	public static void main(String[] args) throws Exception {
		start(new URL(args[0]));
		try {
			// In CipherSetupTest these arguments make initCipher throw, so the report below gets
			// exercised.
			CipherSetup.initCipher(new Base64Decoder(0), null, new byte[16], 1);
		} catch (RuntimeException e) {
			ErrorReporter.reportError(args[1], e, 0);
		}
	}

	/**
	 * ErrorReporterTest also calls this to point reports at its own local server.
	 */
	static final void start(final URL codeBase) {
		Rs2Applet applet = new Rs2Applet();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return codeBase;
			}

			public URL getCodeBase() {
				return codeBase;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		// Records the applet in AppletHolder; without it reportError sends nothing.
		applet.init();
	}
}
