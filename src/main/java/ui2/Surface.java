/*
 * Abstracts the drawing view a BaseScreen owns, so the screen can size, paint, show, query and
 * invalidate it through one interface.
 */
package ui2;

public interface Surface
{

	public abstract void setSize(int width, int height);

	public abstract void paint(GlGraphics g);

	public abstract void setShown(boolean shown);

	public abstract boolean hasFocus();

	public abstract GlGraphics getGraphics();

	public abstract boolean isAttached();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void postInvalidate();

}
