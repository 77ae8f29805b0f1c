/*
 * Callback told when an item on a screen has changed.
 */
package ui2;

public interface LayoutListener {
    void onItemChanged(ItemData item, BaseScreen screen);
}
