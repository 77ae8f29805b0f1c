package view.model;

import ui3.NativeDisplayObject;
import ui3.ScrollContainer;
import ui3.ViewNode;

public class DefaultLayoutView extends AutoSizeView {
    public DefaultLayoutView( int layoutId ) {
        super( layoutId );
    }
    
    @Override
    public void computeOffset() {
        if( lastChild != null && parent != null ) {
            // Requires a spacer among the children: if none is found, the walk reaches null and
            // throws NullPointerException.
            ViewNode object = lastChild;
            
            //in general, the last child can be any object.
            while( !isSpacer( object ) ) {
                object = object.prevSibling;
            }
            
            //if then, the block cannot be a spacer with a height
            if( object instanceof ScrollContainer || ((NativeDisplayObject)object).getHeight() > 0 ) {
                // For example, content height 600, header 80 and spacer 40 give 480.
                availableHeight = ((NativeDisplayObject)parent).getContentHeight() - computeHeaderHeight() - getSpacerHeight( parent );
            }
        }
    }
}
