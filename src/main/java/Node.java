/**
 * Base type with one shared static flag; its constructor ignores the int given.
 */
class Node {
	static boolean flag;

	Node(int value) {
	}
}
