import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Base64TablesTest {
	@Test
	void defaultInstanceIsTheDecoderThatResourceLoaderKeeps() {
		// load returns the node already kept under that name, so the fresh decoder is dropped.
		Node instance = Base64Tables.defaultInstance;
		assertTrue(instance instanceof Base64Decoder);
		// its name is the class's hidden string, empty here
		assertSame(instance, ResourceLoader.load("", true, new Base64Decoder(0)));
	}
}
