package view.model;

import ui3.BackButton;
import ui3.DelegatingBox;
import ui3.HeaderScrollDisplay;
import ui3.NativeDisplayObject;
import ui3.ScrollContainer;
import ui3.ViewNode;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AutoSizeView extends HeaderScrollDisplay implements Layout {
    /**
     * Incremented for each ScrollContainer that goes through addChild; never decremented.
     */
    public int count = 0;
    /**
     * Height left for the scroll containers, set by computeOffset and reduced by updateViews.
     */
    public int availableHeight = 0;
    public Vector scrollItems;
    
    public AutoSizeView( int layoutId ) {
        super( layoutId );
    }
    
    @Override
    public void onContentReady() {
        layoutItems();
    }
    
    /**
     * Collects the scroll containers and subtracts the fixed children
     * and the spacing from the available height.
     */
    public void updateViews() {
        // Does not reset availableHeight; it subtracts from the value computeOffset left. For
        // example, 400 with two containers, one 40-high spacer and spacing 5 gives 400 - 5 - 5 -
        // 40 - 5 = 345.
        scrollItems = new Vector();
        
        ViewNode child = firstChild;
        
        while( child != null ) {
            if( child instanceof ScrollContainer ) {
                scrollItems.addElement(child);
            
                //and compensate for the spaces between them
                availableHeight -= getSpacing();
            } else if( isSpacer( child ) ) {
                availableHeight -= ((NativeDisplayObject)child).getHeight();
                //compensate
                availableHeight -= getSpacing();
            }
            
            child = child.nextSibling;    
        }
    }
    
    /**
     * If the optimal size for every header container is below a minimum size, scrolling must be enabled.
     */
    void layoutHeader() {
        // Integer division; layoutItems guarantees count is not 0. For example, 345 / 2 = 172, at
        // least 50, so each container gets 172.
        int height = availableHeight / count;
        
        if( height < 50 ) {
            //size every container to its content
            distributeSpace();
            setFullscreen(true);
        } else {
            Enumeration children = scrollItems.elements();
            
            while( children.hasMoreElements() ) {
                ScrollContainer container = (ScrollContainer)children.nextElement();
                
                container.setContentHeight(height);
            }
            
            setFullscreen(false);
        }
    }
    
    /**
     * Sizes each container to its native children plus spacing: children 30 and 20 with spacing 5
     * give 60. Containers without such children keep their height.
     */
    void distributeSpace() {
        Enumeration children = scrollItems.elements();
        
        while( children.hasMoreElements() ) {
            ScrollContainer child = (ScrollContainer)children.nextElement();
            
            int marginHeight = 0;
            
            ViewNode content = child.firstChild;
            
            while( content != null ) {
                if( content instanceof NativeDisplayObject ) {
                    NativeDisplayObject element = (NativeDisplayObject)content;
                    
                    //add spacing
                    marginHeight += element.getHeight() + getSpacing();
                }
            
                content = content.nextSibling;
            }
            
            if( marginHeight > 0 ) {
                child.setContentHeight( marginHeight );
                child.setClipToContent(false);
            }
        }
    }
    
    /**
     * Compute the optimal offset at which to place the 
     * scrollable element.
     * 
     */
    public abstract void computeOffset();
    
    public void layoutItems() {
        // Guards the division by count in layoutHeader.
        if( count != 0 ) {
            //get some metrics of the parent.
            computeOffset();
            
            // When computeOffset does not assign, the previous value is used.
            if( availableHeight > 0 ) {
                //map children if required
                updateViews();
        
                //layout the items
                layoutHeader();
            } 
        }
    }
 
    @Override
    public boolean addChild( ViewNode child ) {
        if( child instanceof ScrollContainer ) {
             // Counted before delegating, so the count rises even if super.addChild rejects the
             // child.
             count++;
        }
        
        return super.addChild(child);
    }
    
    /**
     * Whether a node is a fixed-height element.
     * @param node
     * @return
     */
    public boolean isSpacer( ViewNode node ) {
        // A BackButton is native but never treated as a fixed-height spacer.
        return (node instanceof NativeDisplayObject) && !(node instanceof BackButton);
    }
    
    /**
     * Locate the spacer.
     * @param node
     * @return
     */
    public ViewNode findSpacer( ViewNode node ) {
        ViewNode object = node.firstChild;
        
        //locate the spacer if any
        while( object != null ) {
            if( object instanceof DelegatingBox ) {
                return object;
            }
            
            object = object.nextSibling;
        }
        
        // Reached only when no DelegatingBox child exists, so the result is null.
        return object;
    }
    
    /**
     * Browses the children and returns the height of the spacer if any.
     * 
     * @param node
     * @return
     */
    public int getSpacerHeight( ViewNode node ) {
        ViewNode layoutSpacer = findSpacer( node );
        
        if (layoutSpacer != null && layoutSpacer instanceof DelegatingBox) {
            return ((DelegatingBox)layoutSpacer).getHeight();
        }
        
        return 0;
    }
}
