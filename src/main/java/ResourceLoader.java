import java.util.HashMap;

final class ResourceLoader {
	/**
	 * Never cleared, so the first node kept under a name stays for good.
	 */
	private static final HashMap<String, Node> loaded = new HashMap<>();

	// Returns the node already loaded under the name, else keeps the given one under it
	static final Node load(String name, boolean unused, Node node) {
		return loaded.computeIfAbsent(name, key -> node);
	}
}
