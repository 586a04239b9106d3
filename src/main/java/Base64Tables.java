/**
 * Builds a 64-entry character alphabet, the reverse of the table in Base64Decoder, and at class
 * load fills defaultInstance through ResourceLoader with a new Base64Decoder.
 */
final class Base64Tables {
	private static char[] alphabet = new char[64];
	static Node defaultInstance;
	static Node fallbackInstance;

	static {
		for (int i = 0; 26 > i; ++i)
			alphabet[i] = (char) (65 + i);

		for (int i = 26; i < 52; ++i)
			alphabet[i] = (char) (71 + i);

		// i - -48 - 52 equals i - 4, so indices 52..61 get chars 48..57.
		for (int i = 52; 62 > i; ++i)
			alphabet[i] = (char) (i - -48 - 52);

		alphabet[62] = 43;
		alphabet[63] = 47;
		fallbackInstance = null;
		defaultInstance = ResourceLoader.load(decodeString(toXorChars("")), true,
				new Base64Decoder(87));
	}

	private static char[] toXorChars(String s) {
		char[] r = s.toCharArray();
		if (r.length == 1)
			r[0] ^= 27;
		return r;
	}

	// XOR-decodes an obfuscated string constant
	private static String decodeString(char[] raw) {
		int l = raw.length;

		for (int i = 0; i < l; ++i) {
			int key;
			switch (i % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 59;
				break;
			case 3:
				key = 49;
				break;
			default:
				key = 27;
			}

			raw[i] = (char) (raw[i] ^ key);
		}

		return new String(raw).intern();
	}
}
