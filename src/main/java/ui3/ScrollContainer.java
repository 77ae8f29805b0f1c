/*
 * Provides scrolling through three nested views: container, which is the native view returned, a
 * WebAwareScrollView inside it, and contentLayout inside the scroll view. layoutChildren passes
 * this object as the visitor, so visit records the tallest child's total height.
 * updateOriginAndSize then applies that height to contentLayout, while the scroll view gets the
 * measured width and the fixed height held in width. getOrCreateNative must run before
 * updateOriginAndSize, which uses the views it creates.
 */
package ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import obverix.microedition.midlet.AbstractMidlet;

public class ScrollContainer extends LeafDisplayObject implements Visitor {
	protected ContentView container;
	protected ScrollView scrollView;
	protected boolean fillWidth;
	protected boolean clipToContent;
	protected ContentView contentLayout;
	private int contentHeight;

	public ScrollContainer(int id) {
		super(id);

		this.setFillWidth(false);
		this.setClipToContent(true);
	}

	public void layoutChildren(RenderState renderState, Visitor visitor) { // children are visited by this container to collect the content height
		// The height is reset first so it can also shrink when children get shorter.
		this.contentHeight = 0;
		super.layoutChildren(renderState, this);
	}

	public void visit(RenderState renderState, NativeDisplayObject displayObject) {
		final int totalHeight = displayObject.getTotalHeight();
		// Keeps the maximum, not the sum: children of 40, 120 and 80 give 120.
		if (this.contentHeight < totalHeight)
			this.contentHeight = totalHeight;
	}

	public void setFillWidth(boolean fillWidth) {
		if (fillWidth != this.fillWidth) {
			this.fillWidth = fillWidth;
			this.invalidate(1);
		}
	}

	/**
	 * Gives the container a fixed height (stored in height, as setWidth does); the content inside
	 * still scrolls.
	 */
	public void setContentHeight(int height) {
		setWidth(height);
	}

	public boolean isClipToContent() {
		return this.clipToContent;
	}

	public boolean addChildAt(int index, ViewNode child) {
		// Only leaf display objects are accepted; others log at level 1 and return false.
		if (!(child instanceof LeafDisplayObject)) {
			WindowManager.log("nUIObject.insertAt - trying to add an incompatible child type", 1);
			return false;
		}
		else {
			return this.insertChildAt(index, child);
		}
	}

	public boolean isContainer() {
		return true;
	}

	public void updateOtherFlags() {
	}

	public void setClipToContent(boolean clipToContent) {
		if (clipToContent != this.clipToContent) {
			this.clipToContent = clipToContent;
			this.invalidate(1);
		}
	}

	public void updateOriginAndSize() {
		if ((this.flags & 0xc0000000) != 0) {
			final int oldFlags = this.flags;
			this.flags &= 0x3fffffff;

			this.updateWidthFromParent();
			// FrameLayout params: the container is a ContentView, whose updateViewLayout takes no other kind.
			final ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(this.getMeasuredWidth(), this.width);
			// The first pass adds the scroll view to the container; later passes only replace its
			// layout params.
			if (this.scrollView.getParent() != null)
				this.container.updateViewLayout(this.scrollView, params);
			else
				this.container.addView(scrollView, params);

			// The content's params are changed in place: width follows the measured width, and
			// height follows the tallest child.
			final ViewGroup.LayoutParams paramsContent = this.contentLayout.getLayoutParams();
			paramsContent.width = this.getMeasuredWidth();
			paramsContent.height = this.contentHeight;
			// On failure the old flags are restored, so the remeasure runs again later.
			if (!this.layoutInParent())
				this.flags = oldFlags;
		}
	}

	public View getOrCreateNative() {
    	if (this.container == null) {
    		this.container = new ContentView(AbstractMidlet.app);
    		this.view = container;

    		// Touches on the outer container and on the scroll view both go to this element
    		// through a TouchHandler.
    		this.view.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));

    		this.scrollView = new WebAwareScrollView(AbstractMidlet.app);
    		this.contentLayout = new ContentView(AbstractMidlet.app);
    		this.scrollView.addView(this.contentLayout);
    		this.scrollView.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));

    		// Names the three views for debug output.
    		DebugLabel.setDebugName(this.container, "nUIContainer");
    		DebugLabel.setDebugName(this.scrollView, "nUIContainer.ScrollView");
    		DebugLabel.setDebugName(this.contentLayout, "nUIContainer.content");
    	}

    	return this.container;
    }

	/**
	 * Returns null until getOrCreateNative has run.
	 */
	public ViewGroup getContentLayout() {
		return this.contentLayout;
	}
}
