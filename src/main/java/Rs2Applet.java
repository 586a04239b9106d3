/*
 * Applet whose init registers itself in AppletHolder; logError just prints the message.
 */
import java.applet.Applet;

class Rs2Applet extends Applet {
	static boolean invertFlag;

	public final void init() {
		AppletHolder.applet = this;
	}

	static final void logError(int level, String message) {
		System.out.println(message);
	}
}
