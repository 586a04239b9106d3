/*
 * Checks that a failing CipherSetup.initCipher call comes out as a WrappedException around the
 * original IllegalArgumentException.
 */
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CipherSetupTest {
	@Test
	void wrapsARuntimeFailureWithTheCallsContext() {
		WrappedException e = assertThrows(WrappedException.class,
				() -> CipherSetup.initCipher(new Base64Decoder(0), null, new byte[16], 5));
		assertTrue(e.wrappedCause instanceof IllegalArgumentException);
		assertSame(e.wrappedCause, e.getCause());
		// The message must end with the call's last argument, so passing 5 gives ",5)".
		assertTrue(e.wrappedMessage.endsWith(",5)"), e.wrappedMessage);
	}
}
