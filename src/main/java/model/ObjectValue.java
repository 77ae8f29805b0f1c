/*
 * TextValue plus one Item, which is null until set; OptionHandler passes both the text and the
 * item to a ValueModel.
 */
package model;

import app.client.Item;

public class ObjectValue extends TextValue {
    
    private Item item = null;
    
    public void setItem(Item item) {
        this.item = item;
    }
    
    public Item getItem() {
        return item;
    }
}
