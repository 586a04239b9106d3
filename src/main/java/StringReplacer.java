/**
 * Replaces each occurrence of target in text with replacement, resuming the search after each
 * inserted replacement, e.g. "a.b.c", ".", "::" gives "a::b::c".
 */
final class StringReplacer {
	static int calls;

	static final String replaceAll(String replacement, int depth, String target, String text) {
		final boolean flag = Node.flag;
		try {
			++calls;
			int index = text.indexOf(target);
			try {
				// Callers pass 0 for depth; any other value recurses with null text and throws
				// NullPointerException.
				if (depth != 0)
					replaceAll(null, -10, null, null);
			} catch (RuntimeException e) {
				throw e;
			}
			while (~index != 0) {
				text = text.substring(0, index) + replacement + text.substring(index + target.length());
				if (flag)
					break;
				index = text.indexOf(target, index + replacement.length());
				if (flag)
					break;
			}
			return text;
		} catch (RuntimeException e) {
			throw e;
		}
	}
}
