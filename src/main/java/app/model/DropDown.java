/*
 * Shows a RadioButtonModel's records in a SpinnerElement. The element is built once. Each record's
 * label is indexed by position, its "singlestring" value becomes the spinner text, and a selected
 * record sets the starting index. The listener is then attached, and dispose removes it again.
 */
package app.model;

import app.controller.LogController;
import app.platform.Util;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.SpinnerElement;

public class DropDown
extends AbstractEditableMVC
implements StringModel
{
    /**
     * Maps each position to its record label; filled while the element is built, and a copy starts
     * empty.
     */
    final Hashtable itemIndex;

    public DropDown()
    {
        super(new RadioButtonModel());

        this.itemIndex = new Hashtable();

        super.model.setCaption("dropdown");
    }

    public DropDown(DropDown severed)
    {
        super(severed);

        this.itemIndex = new Hashtable();
    }

    public void onEnabledChanged(boolean value) {} // DUMMY

    /**
     * Adds to the model's selected values, which createElement reads to set the starting index.
     */
    public void setText(String text)
    {
        ((RadioButtonModel)super.model).addSelectedValue(text);
    }

    public ChildInsertListener createListener()
    {
        return new DropdownListener(this);
    }

    public void dispose()
    {
        // The index is cleared and the listener removed before the superclass releases the
        // element.
        this.clearIndex();
        this.removeListener();

        super.dispose();
    }

    public void clearIndex()
    {
        if (this.itemIndex != null)
        {
            this.itemIndex.clear();
        }
    }

    public LeafDisplayObject createElement()
    {
        if (this.element == null)
        {
            int itemIndex = 0;
            final Vector         entries  = ((RadioButtonModel)super.model).getRecords();
            final String[]       items    = new String[entries.size()];
            ((RadioButtonModel)super.model).selectFirstIfEmpty();
            final Vector         selected = ((RadioButtonModel)super.model).getSelectedValues();
            int initialValue = 0;

            for (Enumeration e = entries.elements(); e.hasMoreElements(); itemIndex++)
            {
                final ActionItem entry = (ActionItem)e.nextElement();
                final String             caption = entry.getLabel();

                this.itemIndex.put(new Integer(itemIndex), caption);
                items[itemIndex] = entry.getData().getValue("singlestring");

                // Later matches overwrite earlier ones: with labels A, B and C and with B and C
                // selected, the spinner starts at 2; with no match it starts at 0.
                if ((selected != null) && selected.contains(caption))
                {
                    initialValue = itemIndex;
                }
            }

            this.element = new SpinnerElement(Util.nextId(), items);
            ((SpinnerElement)this.element).setSelectedIndex(initialValue);
            this.addListener();
        }

        return this.element;
    }

    public void updateView()
    {
        LogController.getInstance().log(LogController.TRACE,
                                        "DropeDownMVC.updateView(): not yet implemented");

        // DUMMY
    }

    public UIComponent copy()
    {
        return new DropDown(this);
    }
}
