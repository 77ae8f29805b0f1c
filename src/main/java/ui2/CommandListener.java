/*
 * Callback that receives a widget's command when the widget is activated.
 */
package ui2;

public interface CommandListener {

    public void onAction(ItemData command, Widget item);
}
