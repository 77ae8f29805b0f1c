/*
 * Shows a BitmapTexture in an ImageView and places it horizontally inside its parent's content
 * width according to the scale mode. Setters record changes as flag bits through invalidate.
 * updateOtherFlags pushes a new bitmap when bit 2 is set. updateOriginAndSize takes the image
 * height as the size and writes layout params when the origin or size bits are set. Both hooks use
 * the ImageView that getOrCreateNative creates, so it must exist before a layout pass reaches
 * them.
 */
package ui3;

import android.view.View;
import android.widget.ImageView;
import obverix.microedition.midlet.AbstractMidlet;
import ui2.BitmapTexture;

public class ImageElement extends LeafDisplayObject {

	protected BitmapTexture imageSource;
	protected int scaleMode;;
	protected ImageView imageView;

	public ImageElement(int tag, BitmapTexture imageSource) {
		super(tag);
		this.setImageSource(imageSource);
		this.setScaleMode(1);

	}
	
	protected void requestRedraw() {
		
		WindowManager.hideKeyboard();
		WindowManager.postEvent(this, 260);
		
	}

	// 0 = left, 1 = center, 2 = right
	public void setScaleMode(int scaleMode) {

		if(scaleMode == 0 || scaleMode == 1 || scaleMode == 2 )
		{
			if (scaleMode != this.scaleMode) {
				this.scaleMode = scaleMode;
				// Only the origin bit is raised, since the mode affects getMarginLeft and not the
				// size.
				invalidate(0x80000000);
	
			}
			
		}	
		else{
			throw new IllegalArgumentException();
		}		

	}

	public void setImageSource(BitmapTexture imageSource) {
		
		if(imageSource == null)
			throw new NullPointerException();
		
		if (imageSource != this.imageSource) {
			// Bit 2 asks updateOtherFlags to reload the bitmap. The size bit is added only for the
			// first image or when width or height differ, so a same-size swap skips relayout.
			int mask = 2;
			if(this.imageSource == null ||
			   this.imageSource.getWidth() != imageSource.getWidth() ||
			   this.imageSource.getHeight() != imageSource.getHeight() 	
			)
				mask |= 0x40000000;
			
			this.imageSource = imageSource;
			invalidate(mask);

		}
	}

	@Override
	public void updateOtherFlags() {

		if ((flags & 2) != 0) {
			flags &= ~2;
			this.imageView.setImageBitmap(imageSource.bitmap);

		}
	}

	@Override
	public void updateOriginAndSize() {
		if ((flags & 0xc0000000) != 0) {
			int orig = flags;
			flags &= ~0xc0000000;

			// Stores the image height into width, which getHeight returns from now on because
			// sizeValid is set; invalidate with a size bit clears sizeValid so the next pass reads
			// the texture again.
			this.width = this.getHeight();
			this.sizeValid = true;
			if (!layoutInParent())
				this.flags = orig;

		}
	}

	@Override
	public View getOrCreateNative() {
		if (imageView == null) {
			imageView = new ImageView(AbstractMidlet.app);
			if(clickable)
				imageView.setOnClickListener(new SelectClickListener(this, this));
			imageView.setOnFocusChangeListener(new ToolFocusListener(this, this));
			view = imageView;
			view.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));
			
		}
		return imageView;
	}

	@Override
	public int getMarginLeft() {

		int result = super.getMarginLeft();
		if(parent instanceof NativeDisplayObject)
		{		
			NativeDisplayObject pno = ((NativeDisplayObject)parent);
			// Example for center mode: parent content width 300, inherited margin 20 and image
			// width 100 give (300+20-100)>>1 = 110. Right mode ignores the inherited margin and
			// gives 300-100 = 200. Mode 0 keeps the inherited margin.
			if(this.scaleMode == 1)	
				result = (pno.getContentWidth()   + super.getMarginLeft()  - this.computeWidth()) >> 1;
			else if(scaleMode == 2)	
				result = pno.getContentWidth() - this.computeWidth();  
				
				
		}
		return result;
		
	}
	
	@Override
	public void setClickable(boolean clickable){
		super.setClickable(clickable);
		// Before the view exists, getOrCreateNative installs the click listener if clickable.
		if(this.view != null){
			ImageView imv = (ImageView)this.view;
			
			if(clickable)
				imv.setOnClickListener(new ValidClickListener(this, this)); 
			else
				imv.setOnClickListener(null);
		}
		
		
	}

	@Override
	public int computeWidth() {
		return imageSource == null? 0 : imageSource.getWidth();
	}
	
	@Override
	public int getHeight() {
		
		return sizeValid ? width: imageSource == null? 0 : imageSource.getHeight();
		
	}
}
