/*
 * Form-encodes text as UTF-8 for URLs, so spaces become plus signs.
 */
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class TextCodec {
	static int count;

	static final String encode(int unused, String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
