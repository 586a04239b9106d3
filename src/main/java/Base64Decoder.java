/**
 * Node subclass holding a cipher object, plus a static table mapping ASCII codes to 6-bit values,
 * or -1 when unmapped.
 */
class Base64Decoder extends Node {
	static int[] decodeTable = new int[128];
	Object cipher;
	static long uniqueCounter;

	static {
		for (int i = 0; decodeTable.length > i; ++i)
			decodeTable[i] = -1;

		for (int i = 65; -91 <= ~i; ++i)
			decodeTable[i] = -65 + i;

		for (int i = 97; 122 >= i; ++i)
			decodeTable[i] = -71 + i;

		for (int i = 48; i <= 57; ++i)
			decodeTable[i] = 4 + i;

		// Both 43 and 42 map to 62, and both 47 and 45 map to 63.
		decodeTable[43] = 62;
		decodeTable[42] = 62;
		decodeTable[47] = 63;
		decodeTable[45] = 63;
	}

	Base64Decoder(int value) {
		super(value);
	}
}
