/*
 * Per-object layout callback; ScrollContainer implements it to track the tallest child.
 */
package ui3;

public interface Visitor {
	public void visit(RenderState renderState, NativeDisplayObject displayObject);
}
