/*
 * TextValue that also carries a Vector of items, which is null until setItems is called;
 * ListValueHandler reads both parts.
 */
package model;

import java.util.Vector;

public class ItemsValue extends TextValue {
    
    private Vector items = null;
    
    public void setItems(Vector items) {
        this.items = items;
    }
    
    public Vector getItems() {
        return items;
    }
}
