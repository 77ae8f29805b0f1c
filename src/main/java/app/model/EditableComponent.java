/*
 * UI component whose editability, focusability and tooltip can be set.
 */
package app.model;

public interface EditableComponent extends UIComponent
{
    public void setEditable(boolean editable);
    public void setFocusable(boolean editable);
    public void setTooltip(String tooltip);
}
