/*
 * Adds nothing to FrameLayout but the context constructor, so children are laid out exactly as
 * FrameLayout does.
 */
package ui3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The native container every window, pane, page and dialog content is built in. Children sit at
 * the top left and are placed by the margins of their MarginLayoutParams.
 */
public class ContentView extends FrameLayout {

	public ContentView(Context context) {
		super(context);
	}

}
