/*
 * Checks every ASCII entry of Base64Decoder.decodeTable against two 64-character alphabets.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Base64DecoderTest {
	@Test
	void mapsBothAlphabetsTo0To63AndAnyOtherCharacterToMinusOne() {
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		String urlSafe = alphabet.substring(0, 62) + "*-";
		// Math.max works because indexOf gives -1 when a char is absent, so '+' and '*' both
		// expect 62, '$' expects -1.
		for (int c = 0; c < 128; ++c)
			assertEquals(Math.max(alphabet.indexOf(c), urlSafe.indexOf(c)), Base64Decoder.decodeTable[c], "char " + c);
	}
}
