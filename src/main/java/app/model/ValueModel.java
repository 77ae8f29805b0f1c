/*
 * Editable component whose value is set from a string together with an Item.
 */
package app.model;

import app.client.Item;

public interface ValueModel extends EditableComponent
{
    public void setValue(String value, Item item);
}
