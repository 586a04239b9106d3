/**
 * Node subclass whose constructor only passes its int on to Node's constructor.
 */
class Entity extends Node {
	Entity(int base) {
		super(base);
	}
}
