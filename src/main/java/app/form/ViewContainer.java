package app.form;

import view.model.View2;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps a list of views and makes each one carry every SwipeListener held in this container's item
 * list.
 */
public class ViewContainer extends ListenerList {
    private final Vector children = new Vector();
    
    // removes every listener of this container from the view
    private void detachChildren(View2 view) {
        synchronized (getItems()) {
            Enumeration listeners = getItems().elements();
            
            while (listeners.hasMoreElements()) {
                view.setPanelBottom((SwipeListener) listeners.nextElement());
            }
        }
    }

    @Override
    public void clear() {
        // Runs before super.clear() so each child can still be detached from the listeners
        // currently in the list.
        removeAllChildren();
        super.clear();
    }

    public void addChildrenOf(ViewContainer sourceFormWrapper) {
        if (sourceFormWrapper != null) {
            // The views stay in the source container; each one also receives this container's
            // listeners on top of any it already has.
            Enumeration copyOfViews = sourceFormWrapper.children.elements();
            
            while (copyOfViews.hasMoreElements()) {
                View2 view2 = (View2) copyOfViews.nextElement();
                
                // attach our listeners and store the view
                addChild(view2);
            }
        }
    }
    
    public void addListener(SwipeListener listener) {
        // Only views added after this call receive the listener; views already stored are not
        // updated.
        super.add(listener);
    }
    
    public void addChild(View2 view2) {
        
        // make sure our children listen to our listeners
        
        synchronized (getItems()) {
            // Listeners are read under the item list's lock so the set attached to the view
            // matches one consistent snapshot.
            Enumeration listeners = getItems().elements();
            
            while (listeners.hasMoreElements()) {
                view2.setPanel((SwipeListener) listeners.nextElement());
            }
        }
        
                            // store view on your own list
        children.addElement(view2);
    }
    
    public void removeListener(SwipeListener listener) {
        super.remove(listener);
    }
    
    public void removeChild(View2 child) {
        // remove all listeners from the child
        
        detachChildren(child);
        
        //and remove it from the list
        children.removeElement(child);
    }
    
    public void removeAllChildren() {
		// for each child in the list
        Enumeration vecEnum = children.elements();
        
        // Every child loses all of this container's listeners before the list is emptied.
        while (vecEnum.hasMoreElements()) {
            detachChildren((View2) vecEnum.nextElement());
        }
        
        children.removeAllElements();
    }
}
