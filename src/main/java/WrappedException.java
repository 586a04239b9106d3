/**
 * RuntimeException keeping a cause and a message in fields that ErrorReporter reads, with the
 * cause also set through initCause.
 */
final class WrappedException extends RuntimeException {
	String wrappedMessage;
	static String defaultMessage;
	Throwable wrappedCause;

	WrappedException(Throwable cause, String message) {
		try {
			this.wrappedMessage = message;
			this.wrappedCause = cause;
			this.initCause(cause);
		} catch (RuntimeException e) {
			throw e;
		}
	}
}
