/*
 * Adapts a ButtonModel for a page element: setValue writes the model's name, setLabel writes its
 * caption, and each call to createListener returns a new ButtonListener bound to this control.
 */
package app.model;

import ui3.ChildInsertListener;

public abstract class AbstractControl
extends AbstractPageElementAtomicMVC
{
    public AbstractControl(AbstractControl severed)
    {
        super(severed);
    }

    public AbstractControl(ButtonModel control)
    {
        super(control);
    }

    public void setValue(String value)
    {
        ((ButtonModel)model).setName(value);
    }

    public void onEnabledChanged(boolean value)
    {
        // DUMMY
    }

    public ChildInsertListener createListener()
    {
        return new ButtonListener(this);
    }

    public void setLabel(String label)
    {
        ((ButtonModel)model).setCaption(label);
    }

    /**
     * Always true, so this control's own state never makes it invalid.
     */
    public boolean isValidState()
    {
        return true;
    }
}
