package view.model;

import ui3.NativeDisplayObject;
import ui3.ScrollContainer;
import ui3.ViewNode;

public class PaddedLayoutView extends AutoSizeView {
    public PaddedLayoutView( int layoutId ) {
        super( layoutId );
    }
    
    @Override
    public void computeOffset() {
        if( lastChild != null && parent != null ) {
            // Assigned before the spacer search, so the margins are subtracted even when the
            // header and spacer are not.
            availableHeight = ((NativeDisplayObject)parent).getContentHeight();
            
            //subtract the bottom margin twice
            availableHeight -= getMarginBottom() * 2;
            
            ViewNode object = lastChild;
            
            if( parent != null ) {
            	//in general, the last child can be any object.
                while( !isSpacer( object ) ) {
                    object = object.prevSibling;
                }

                //if then, the block cannot be a spacer with a height
                if( object instanceof ScrollContainer || ((NativeDisplayObject)object).getHeight() > 0 ) {
                    // For example, 600 minus a margin of 10 twice gives 580; with header 80 and no
                    // spacer the result is 500.
                    availableHeight -= computeHeaderHeight() + getSpacerHeight( parent );
                }
            }
        }
    }
}
