package view.model;

import app.game.DisplayScreen;
import ui3.DialogWindow;
import ui3.NativeDisplayObject;
import ui3.ScrollContainer;
import ui3.ViewNode;

public class ScaledLayoutView extends AutoSizeView {
    public ScaledLayoutView( int layoutId ) {
        super( layoutId );
    }
    
    @Override
    public void computeOffset() {
        if( lastChild != null && parent != null ) {
            // Requires a spacer among the children: without one, the backwards walk reaches null
            // and throws NullPointerException.
            ViewNode object = lastChild;
            
            //in general, the last child can be any object.
            while( !isSpacer( object ) ) {
                object = object.prevSibling;
            }
            
            //if then, the block cannot be a spacer with a height
            if( object instanceof ScrollContainer || ((NativeDisplayObject)object).getHeight() > 0 ) {
            	// Reset so the height comes only from the dialog or parent branch below.
            	availableHeight = 0;
                //inside a dialog the screen height is the limit
                if( findParentLayout() instanceof DialogWindow ) {
                    availableHeight = DisplayScreen.screenHeight;
                } else {
                    availableHeight = ((NativeDisplayObject)parent).getContentHeight();
                }
                
                // For example, a dialog on an 800-high screen with header 60 and no spacer gives
                // 740.
                availableHeight -= computeHeaderHeight() + getSpacerHeight( parent );
            }
        }
    }
}
