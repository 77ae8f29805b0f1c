/*
 * Hands native view creation, height and sizing of a header box to a bar strategy that is chosen
 * on first use and then kept. layout records this box as the render pane, then attaches and
 * measures it. It then has the strategy detach its views, lays out the box's children, and lets
 * the strategy relayout and lay out its own children. The static apply methods let a strategy
 * reach the inherited NativeDisplayObject sizing that the overrides here bypass.
 */
package ui3;

import android.view.View;

import obverix.microedition.midlet.xyzApplicationImpl;

public class DelegatingBox extends HeaderScrollDisplay {

	ContentView parentBox;
	boolean childAdded;
	private BarStrategy delegate;

	public DelegatingBox(int tag) {
		super(tag);

	}

	/**
	 * Creates the strategy on first call and caches it, so every caller shares one instance. A
	 * color depth of 2 selects TopBarStrategy and any other value selects HiddenBarStrategy.
	 */
	private BarStrategy updateViews() {
		
		
		if (delegate == null) {
			if (xyzApplicationImpl.instance.getColorDepth() == 2) {
				delegate = new TopBarStrategy(this);

			} else {
				delegate = new HiddenBarStrategy(this);

			}

		} 
		
		return delegate;

	}

	@Override
	public void setHeaderColor(int headerColor) {

		// this special color value is mapped to opaque black
		if (headerColor != this.headerColor) {

			if (headerColor == -0x1ff01)
				this.headerColor = 0xFF000000;
			else
				this.headerColor = headerColor;

			invalidate(2);
		}
	}


	@Override
	public void layout(RenderState renderState) {

		// Children read spacing from renderState.pane in initMetrics, as does this box's own
		// initMetrics below, so the pane must point here first.
		renderState.pane = this;

		
		attachNative(needsNativeView());
		
		initMetrics(renderState);
		
		updateViews().detachAll();
		layoutChildren(renderState, null);
		updateViews().relayout();
		updateViews().layoutChildren();

		

	}

	@Override
	public void updateOtherFlags() {
		updateViews().register();
	}

	@Override
	public void addNativeChild(NativeDisplayObject element) {
		// Only records that a child arrived; unlike the inherited method it adds no view to a
		// native parent and leaves the child-added bit alone.
		childAdded = true;
	}

	@Override
	public void updateOriginAndSize() {
		updateViews().relayout();
	}


	

	@Override
	public View getOrCreateNative() {
		return updateViews().getView();
	}

	@Override
	public int getHeight() {
		// Height comes from the strategy's bar height, not from the inherited size fields.
		return updateViews().getBarHeight();
	}
	

	@Override
	public void setWidthOverride(int h) {
		
		updateViews().setHeight(h);
	}

	@Override
	public void setWidth(int w) {
		updateViews().setWidth(w);
		
	}

	/**
	 * TopBarStrategy sizes the box by the plain NativeDisplayObject rules, reached past the two
	 * overrides above, which hand sizing to the strategy.
	 */
	static void applyWidth(DelegatingBox box, int w) {
		box.setOwnWidth(w);
	}

	static void applyHeight(DelegatingBox box, int h) {
		box.setOwnWidthOverride(h);
	}

	private void setOwnWidth(int w) {
		super.setWidth(w);
	}

	private void setOwnWidthOverride(int h) {
		super.setWidthOverride(h);
	}
}
