/**
 * Builds a WrappedException from a cause and a context string, nothing more.
 */
final class ExceptionWrapper {
	static final WrappedException wrap(Throwable cause, String context) {
		return new WrappedException(cause, context);
	}
}
