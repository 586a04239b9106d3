/*
 * Checks that replaceAll does not rescan inserted text: each "a" in "banana" becomes "aa" once.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringReplacerTest {
	@Test
	void replacesEveryOccurrenceAlsoWhereTheReplacementHoldsTheTarget() {
		assertEquals("baanaanaa", StringReplacer.replaceAll("aa", 0, "a", "banana"));
	}
}
