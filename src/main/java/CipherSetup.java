/*
 * Creates a decrypting Cipher, keyed and given an IV from the caller's bytes, and stores it in the
 * node's cipher field, so the node must be a Base64Decoder. The transformation and key algorithm
 * names come from a string table filled at class load by the XOR helpers below. Runtime failures
 * are rewrapped with a message that marks which arguments were null; checked crypto exceptions
 * pass through unchanged.
 */
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class CipherSetup {
	static int initCount;
	static int state;
	private static final String[] strings = new String[5];

	/**
	 * Returns the node it was given; a node that is not a Base64Decoder throws ClassCastException,
	 * which is wrapped below.
	 */
	static final Node initCipher(Node node, byte[] key, byte[] iv, int rounds)
			throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
			InvalidAlgorithmParameterException {
		final boolean flag = Node.flag;
		try {
			++initCount;
			SecretKeySpec keySpec = new SecretKeySpec(key, strings[0]);
			try {
				((Base64Decoder) node).cipher = Cipher.getInstance(strings[1]);
				// Any rounds value up to 9 sets the shared state to 22, which ErrorReporter scales
				// into its report URL.
				if (rounds <= 9)
					state = 22;
			} catch (RuntimeException e) {
				throw e;
			}

			((Cipher) ((Base64Decoder) node).cipher).init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					strings[4] + (node != null ? strings[3] : strings[2]) + ','
							+ (key != null ? strings[3] : strings[2]) + ','
							+ (iv != null ? strings[3] : strings[2]) + ',' + rounds + ')');
		}

		if (Rs2Applet.invertFlag)
			Node.flag = !flag;
		return node;
	}

	private static char[] toXorChars(String s) {
		char[] r = s.toCharArray();
		if (r.length == 1)
			r[0] ^= 67;
		return r;
	}

	// XOR-decodes an obfuscated string constant
	private static String decodeString(char[] raw) {
		int l = raw.length;

		for (int i = 0; l > i; ++i) {
			int xorKey;
			switch (i % 5) {
			case 0:
				xorKey = 126;
				break;
			case 1:
				xorKey = 94;
				break;
			case 2:
				xorKey = 9;
				break;
			case 3:
				xorKey = 99;
				break;
			default:
				xorKey = 67;
			}

			raw[i] = (char) (raw[i] ^ xorKey);
		}

		return new String(raw).intern();
	}

	static {
		strings[0] = decodeString(toXorChars(""));
		strings[1] = decodeString(toXorChars(""));
		strings[2] = decodeString(toXorChars(""));
		strings[3] = decodeString(toXorChars(""));
		strings[4] = decodeString(toXorChars(""));
	}
}
