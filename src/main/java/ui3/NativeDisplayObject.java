/*
 * Keeps an Android View in step with a ViewNode tree through deferred, flag-driven layout. Setters
 * compare against the stored value and call invalidate, which sets command bits here and in
 * WindowManager. Origin or size bits also reset metrics, mark following siblings' subtrees and
 * raise the size bit on the parent. A later pass through layout creates and attaches the view,
 * computes metrics from renderState, detaches removed children's views, lays out children in
 * order, then calls updateOtherFlags and updateOriginAndSize so subclasses push pending bits into
 * the native control and clear them.
 */
package ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import obverix.microedition.midlet.AbstractMidlet;

public abstract class NativeDisplayObject extends ViewNode {

	protected View view;

	protected int marginTop;
	protected int marginLeft;
	private int measuredWidth;
	private int measuredHeight;
	protected int padding;
	protected int marginBottom;
	/**
	 * -0xFFFF means unset for maxWidth, maxHeight, widthOverride, marginTopOverride and height;
	 * the getters then fall back to computed values.
	 */
	protected int maxWidth = -0xFFFF;
	protected int maxHeight = -0xFFFF;
	protected int widthOverride = -0xFFFF;
	protected int marginTopOverride = -0xFFFF;

	protected int width;
	protected int height;

	protected boolean visible;
	protected boolean enabled;
	protected boolean clickable;
	protected boolean focused;
	protected boolean inputActive;

	/**
	 * Pending command bits: 0x80000000 origin, 0x40000000 size, 0x20000000 child added, 0x10000000
	 * child removed. Lower bits are defined by subclasses.
	 */
	protected int flags;
	
	protected boolean positionValid = false;
	protected boolean sizeValid = false;
	
	/**
	 * Set by invalidateLayoutTree and cleared by the parent's layoutChildren once this node is
	 * laid out. While it is set, further tree invalidations stop here.
	 */
	private boolean layoutPending = false;

	protected int tag = 0;
	
	/**
	 * Holds removed native children until removeNativeChildren pops them and removes their views
	 * from the native parent.
	 */
	Stack childStack = new Stack();

	protected NativeDisplayObject focusedChild;

	public NativeDisplayObject(int type) {
		super(type);
	}

	/**
	 * Pushes width, height and margins into the view's layout params only when the view sits
	 * directly in a ContentView. The params must be MarginLayoutParams or the cast throws. A false
	 * result makes the updateOriginAndSize overrides restore their flags, so the next pass tries
	 * again.
	 */
	protected boolean layoutInParent() {
		boolean result = false;
		if (view != null) {
			int w = computeWidth();
			int h = getHeight();

			if (view.getParent() instanceof ContentView) {
				// The parent's padding is added to the left margin and the parent's bottom margin
				// to the top margin. Missing layout params still count as success.
				int bottom = 0;
				int top = 0;
				if (parent instanceof NativeDisplayObject) {
					top = ((NativeDisplayObject) parent).getPadding();
					bottom = ((NativeDisplayObject) parent).getMarginBottom();
				}

				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
				if (lp != null) {
					lp.width = w;
					lp.height = h;
					lp.setMargins(top + getMarginLeft(), bottom + getMarginTop(), 0, 0);
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * Marks this node and every native descendant with both origin and size bits and resets their
	 * metrics, without calling WindowManager.addFlags. A node that is already pending or has no
	 * view is skipped together with its subtree.
	 */
	protected void invalidateLayoutTree() {
		
		if(layoutPending || view==null)
			return;
		
		// origin and size become invalid
		flags |= 0xc0000000;
		resetLayoutState();
		layoutPending = true;

		for (ViewNode child = firstChild; child != null; child = child.nextSibling) {
			if (child instanceof NativeDisplayObject)
				((NativeDisplayObject) child).invalidateLayoutTree();
		}

	}

	protected void resetLayoutState() {
		sizeValid = false;
		positionValid = false;
		measuredWidth = 0;
		measuredHeight = 0;
	}
	
	/**
	 * An element that is not a child is only logged and still becomes focused. When focus leaves a
	 * TextFieldElement that has a view for anything other than a TextFieldElement, including null,
	 * the soft keyboard is hidden first. The old child is then unfocused before the new one is
	 * focused, so their events post in that order.
	 */
	public void setFocusedChild(NativeDisplayObject element) {
		if (element != focusedChild) {
			if (element != null) {
				// verify whether the element is actually child of this object!
				ViewNode e = firstChild;
				while (e != null && e != element) {
					e = e.nextSibling;
				}
				if (e == null)
					WindowManager.log("ERROR: setChildFocus: not a child object",1);
			}
			if(this.focusedChild instanceof TextFieldElement && !(element instanceof TextFieldElement)
					&& this.focusedChild.view != null){
				// we are leaving a text input item
				// and its not replaced by another one
				InputMethodManager imm = (InputMethodManager) AbstractMidlet.app
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.focusedChild.view.getWindowToken(), 0);
			}
			if (focusedChild != null)
				focusedChild.setFocused(false);
			
			focusedChild = element;
			if (focusedChild != null)
				focusedChild.setFocused(true);
		}
	}

	protected void onChildAttached(NativeDisplayObject child, int index) {
		

	}

	public void layout(RenderState renderState) {
	
		if (view == null)
			attachNative(needsNativeView());

		initMetrics(renderState);

		if (isContainer())
			removeNativeChildren(renderState);

		if (firstChild != null)
			layoutChildren(renderState, null);
	
		updateOtherFlags();

		updateOriginAndSize();
		renderState.index = width + marginTop;

	}

	public void layoutChildren(RenderState renderState, Visitor v) {

		ViewNode child = firstChild;
		NativeDisplayObject lastObject = null;

		while (child != null) {
	
			NativeDisplayObject co = null;
			if (child instanceof NativeDisplayObject) {
				co = (NativeDisplayObject) child;
				
				// Set on every iteration because a child's own layoutChildren replaces
				// renderState.current with itself.
				renderState.current = this;

				// Offsets accumulate: the first child starts at 0 and each later one at the
				// previous child's width + marginTop. For example, marginTop 40 and width 30 put
				// the next child at 70, plus pane spacing added in initMetrics. BackButton
				// children do not advance the offset.
				if (lastObject == null) {
					
					renderState.index = 0;
					
				} else {
					renderState.index = lastObject.width + lastObject.marginTop;
					
				}
			
				co.layout(renderState);
				co.clearLayoutPending();

				if (v != null)
					v.visit(renderState, co);
					
				if (!(co instanceof BackButton))
					lastObject = co;
				
			}
			
			child = child.nextSibling;
		}

	}

	/**
	 * nextElement is read before super.removeChild unlinks the node. The removed child is queued
	 * with the size and removal bits, and the old next sibling gets the origin bit because its
	 * position shifts.
	 */
	@Override
	public boolean removeChild(ViewNode element) {
	
		ViewNode nextElement = null;
		if (element != null)
			nextElement = element.nextSibling;

		if (super.removeChild(element)) {
			if (element instanceof NativeDisplayObject) {
				childStack.push(element);
				invalidate(0x50000000);
			}

			if (nextElement instanceof NativeDisplayObject)
				((NativeDisplayObject) nextElement).invalidate(0x80000000);

			return true;
		} else {
			return false;
		}
	}

	/**
	 * returns true if removed native children are detached from the native
	 * parent during layout
	 */
	public boolean isContainer() {
		return false;
	}

	/**
	 * flags is narrowed to 0x20000000 around onChildAttached, then restored without that bit. A
	 * warning is logged on every call.
	 */
	public void updateOtherFlags() {
		if ((flags & 0x20000000) != 0) {
			int orig = flags;
			flags = 0x20000000;
			onChildAttached(null, -1);
			flags = orig & ~0x20000000;
		}
		Logger.getLogger("nUIDisplayObject").log(Level.WARNING,
				"You need to override updateOtherFlags() to change properties of your native control!");

	}

	/**
	 * Adds the view only when it has no parent, so repeated calls add it once; the child's view
	 * must already exist. Clears the child-added bit on this object.
	 */
	public void addNativeChild(NativeDisplayObject child) {
		if (child.view.getParent() == null) {
			ViewGroup parent = getNativeParent();
			assert parent != null :
				"getNativeParent() must return a valid ViewGroup instance to add/remove children";
			parent.addView(child.view);
		}
		flags &= ~0x20000000;

	}

	/**
	 * Runs only when the removal bit is set. It drains childStack in reverse removal order and
	 * skips children that never created a view.
	 */
	public void removeNativeChildren(RenderState renderState) {
		if ((flags & 0x10000000) != 0) {
			ViewGroup parent = getNativeParent();
			assert parent != null :
				"getNativeParent() must return a valid ViewGroup instance to add/remove children";

			
			while (!childStack.empty()) {
				NativeDisplayObject object = (NativeDisplayObject) childStack.pop();
				if (object.view != null) {
					parent.removeView(object.view);
				}

			}

			flags &= ~0x10000000;
		}

	}
	
	@Override
	public boolean insertChildAt(int index, ViewNode element) {
		if (super.insertChildAt(index, element) ) {
			// In a WindowDisplay with no focused child, the first visible native child inserted
			// takes focus.
			if (this instanceof WindowDisplay && this.focusedChild == null) {
				if (element instanceof NativeDisplayObject ) {
					NativeDisplayObject child = (NativeDisplayObject) element;
					if(child.visible) {
						this.setFocusedChild(child);
					}
				}
			}
			
			invalidate(0x20000000);

			if (element instanceof NativeDisplayObject) {
				// The bits are cleared first because invalidate does nothing when every requested
				// bit is already set. Raising them again resets metrics, marks following siblings
				// and raises the parent's size bit.
				NativeDisplayObject co = ((NativeDisplayObject)element);
				
				// clear pending flag
				co.flags &= ~0xc0000000;
				// and invalidate
				co.invalidate(0xc0000000);
			}

			return true;
		} else {
			return false;
		}
	}

	public void updateOriginAndSize() {
		onChildAttached(null, -1);
		setHeight(height);

		Logger.getLogger("nUIDisplayObject").log(Level.WARNING,
				"You need to override updateOriginAndSize() to set height of your native control and position it in the parent layout!");
	}

	/**
	 * Needs renderState.current and renderState.pane set. For example, offset 70 and spacing 4
	 * give a top margin of 74 unless marginTopOverride is set.
	 */
	protected void initMetrics(RenderState renderState) {

		measureFromParent(renderState.current.getMeasuredHeight());
		setMarginTop(renderState.index + renderState.pane.getSpacing());
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible)
			setClickable(false);

	}

	/**
	 * Active input is ended before event 256 or 257 posts, and only when focus actually changes.
	 */
	public void setFocused(boolean focus) {
		if (focus != focused) {
			if (inputActive)
				setInputActive(false);
			WindowManager.postEvent(this, (focus ? 256 : 257));
			focused = focus;
		}
	}

	public View getOrCreateNative() {
		Logger.getLogger("nUIDisplayObject").log(Level.WARNING,
				"You need to override getOrCreateNative() to create your native control!");
		onChildAttached(null, 0);
		return view;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ViewGroup getNativeParent() {

		return view instanceof ViewGroup ? (ViewGroup) view : null;
	}

	/**
	 * Activating input on an unfocused node has the native parent focus it first. Bit 1 then lets
	 * the subclass push the new state.
	 */
	public void setInputActive(boolean active) {

		if (inputActive != active) {	
			if (active && !focused && parent instanceof NativeDisplayObject) {
				((NativeDisplayObject)parent).setFocusedChild(this);
			}
			WindowManager.postEvent(this, (active ? 258 : 259));
			inputActive = active;
			invalidate(1);
		}
	}

	public int getMarginLeft() {

		return marginLeft;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		if (clickable)
			setVisible(true);
	}

	public int getMarginTop() {

		return marginTopOverride == -0xFFFF ? marginTop : marginTopOverride;
	}

	/**
	 * Always creates or fetches the view. Only when asked and the view has no parent does it ask
	 * the parent, which must be a NativeDisplayObject, to add it.
	 */
	public View attachNative(boolean shouldAttach) {

		View v = getOrCreateNative();
		if (v != null && shouldAttach) {
			if (v.getParent() == null)
				((NativeDisplayObject) parent).addNativeChild(this);
		}
		return v;
	}
	
	/**
	 * Sources in order: widthOverride, measuredWidth when non-zero, the parent's content width,
	 * then the screen width.
	 */
	public int computeWidth() {
		
		if(widthOverride == -0xFFFF)
		{
			if( measuredWidth != 0)
				return measuredWidth;
			else if(parent != null && parent instanceof NativeDisplayObject)
				return ((NativeDisplayObject)parent).getContentWidth();
			
			else
				return WindowManager.getScreenWidth();
		}
		else
			return widthOverride;	
		
	}
	

	public void setHeight(int height) {

		this.width = this.height = height;
		this.sizeValid  = true;

	}

	/**
	 * With the size bit pending, it first waits through WindowManager.waitForLayout. A height of
	 * -0xFFFF falls back to width.
	 */
	public int getHeight() {
		
		if((flags & 0x40000000) != 0)
			WindowManager.waitForLayout(0xc0000000);
		return height == -0xFFFF ? width : height;

	}

	protected void setMarginTop(int topMargin) {

		this.marginTop = marginTopOverride == -0xFFFF ? topMargin : marginTopOverride;
		this.positionValid  = true;
	}

	protected void updateWidthFromParent() {
		if( height == -0xFFFF)
			this.width =  ((NativeDisplayObject) parent).getContentHeight();
		else
			this.width =  height;
		
		sizeValid = true;
	}
	
	/**
	 * Example: parent measured height 320, padding 8 and no overrides give measuredWidth 320 and
	 * measuredHeight 320 - 16 = 304.
	 */
	protected void measureFromParent(int measuredHeight) {
		measuredWidth  =  widthOverride == -0xFFFF? measuredHeight : widthOverride ;
		
		this.measuredHeight=  maxWidth == -0xFFFF? (getMeasuredWidth() - (getPadding() << 1)) : maxWidth;
	}

	final protected int getMeasuredWidth() {
		return this.measuredWidth ;
	}
	
	final protected void setMeasuredWidth(int mw) {
		this.measuredWidth   =  mw ;
	}
	
	final protected int getMeasuredHeight() {
		return this.measuredHeight ;
	}

	final protected void setMeasuredHeight(int mh) {
		this.measuredHeight   =  mh ;
	}

	public int getTotalHeight() {

		return getMarginTop() + getHeight();
	}

	protected void setMarginLeftRaw(int leftMargin) {
		marginLeft = leftMargin;

	}

	public int getPadding() {

		return padding;
	}

	public void setMarginLeft(int leftMargin) {

		if (leftMargin != marginLeft) {
			marginLeft = leftMargin;
			invalidate(0x80000000);
		}
	}

	public int getMarginBottom() {

		return marginBottom;
	}

	protected void setMarginTopRaw(int topMargin) {
		marginTopOverride = topMargin;

	}

	/**
	 * Without maxWidth, it uses measuredHeight when set, else computeWidth minus padding on both
	 * sides, for example 300 - 2*8 = 284.
	 */
	public int getContentWidth() {

		return maxWidth == -0xFFFF ? (measuredHeight != 0 ? measuredHeight : computeWidth() - (getPadding() << 1)) : maxWidth;

	}

	public void setMarginTopOverride(int topMargin) {
		if (topMargin != marginTopOverride) {
			marginTopOverride = topMargin;
			invalidate(0x80000000);
		}
	}

	public int getContentHeight() {

		return maxHeight == -0xFFFF ? getHeight() - (getMarginBottom() << 1) : maxHeight;

	}

	protected void setHeightOverride(int heightOverride) {
		widthOverride = heightOverride;
	}

	public int getTag() {
		return tag;
	}

	/**
	 * Accepts positive values, or -0xFFFF to clear; anything else throws. A change raises the size
	 * bit and marks the whole subtree when a view and children exist and no relayout is pending.
	 */
	public void setWidthOverride(int widthOverride) {
		
		if(widthOverride>0 || widthOverride == -0xFFFF)
		{
			if (widthOverride != this.widthOverride) {
				this.widthOverride = widthOverride;
				invalidate(0x40000000);
				
				// set layout invalid on all children
				if(view != null && firstChild != null && !layoutPending)
					invalidateLayoutTree();
	
			}
			
		}
		else{
			throw new IllegalArgumentException();
		}

	}

	protected void setHeightRaw(int height) {

		this.height = height;

	}

	public boolean isVisible() {

		return visible;
	}

	/**
	 * Same rules as setWidthOverride, applied to the height field.
	 */
	public void setWidth(int height) {
		
		if(height>0 || height == -0xFFFF)
		{
			if (height != this.height) {
				this.height = height;
				invalidate(0x40000000);
				
				if(view != null && firstChild != null && !layoutPending)
					invalidateLayoutTree();
	
			}
			
		}	
		else{
			throw new IllegalArgumentException();
		}	
	}

	public boolean isFocused() {

		return focused;
	}

	public void setPadding(int padding) {

		if (padding != this.padding) {
			this.padding = padding;
			invalidate(0x40000000);
			// set layout invalid on all children
			if(view != null && firstChild != null && !layoutPending)
				invalidateLayoutTree();
		}
	}

	public boolean isClickable() {

		return clickable;
	}

	/**
	 * Walks all the way to the root, so the outermost WindowDisplay ancestor is returned, or null;
	 * findParentGroup does the same for HeaderScrollDisplay.
	 */
	public WindowDisplay findParentLayout() {

		WindowDisplay result = null;
		ViewNode child = this.parent;
		while (child != null) {

			if (child instanceof WindowDisplay)
				result = (WindowDisplay) child;

			child = child.parent;

		}

		return result;
	}

	/**
	 * Unlike the other setters, it calls invalidateLayoutTree even while a relayout is pending,
	 * and that method then returns at once.
	 */
	public void setMarginBottom(int bottomMargin) {

		if (bottomMargin != marginBottom) {

			marginBottom = bottomMargin;
			invalidate(0x40000000);
			
			// set layout invalid on all children
			if(view != null && firstChild != null)
				invalidateLayoutTree();

		}

	}

	public HeaderScrollDisplay findParentGroup() {
		HeaderScrollDisplay result = null;
		ViewNode child = this.parent;
		while (child != null) {

			if (child instanceof HeaderScrollDisplay)
				result = (HeaderScrollDisplay) child;

			child = child.parent;

		}

		return result;
	}

	public void setTag(int val) {

		tag = val;
	}

	/**
	 * Does nothing when every requested bit is already set, which also ends the upward chain at an
	 * ancestor that already has the size bit. Origin or size bits reset metrics, mark every
	 * following sibling's subtree and raise the parent's size bit, so a change ripples up toward
	 * the root.
	 */
	protected void invalidate(int commands) {

		if ((flags & commands) != commands) {
			WindowManager.addFlags(commands);
			flags |= commands;

			// origin or size changed
			if ((commands & 0xc0000000) != 0) {
				resetLayoutState();
			
				// set layout invalid on all following siblings
				for (ViewNode child = nextSibling; child != null; child = child.nextSibling) {

					if (child instanceof NativeDisplayObject) {
						((NativeDisplayObject) child).invalidateLayoutTree();

					}
				}

				
				if (parent instanceof NativeDisplayObject) {
					((NativeDisplayObject) parent).invalidate(0x40000000);
				}

			}
		}

	}

	public boolean needsNativeView() {

		return true;
	}

	protected final void clearLayoutPending() {
		layoutPending = false;
		
	}
}
