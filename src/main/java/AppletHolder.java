/*
 * Holds one shared applet reference, set by Rs2Applet.init and cleared by tests.
 */
import java.applet.Applet;

final class AppletHolder {
	static Applet applet;
}
