/*
 * Turns a chosen table row of a ComboBoxControl into a selection on its ComboModel.
 */
package app.model;

import app.event2.CodedEvent;
import app.ui.ListEntry;
import java.util.Vector;

public class ComboBoxSelectionHandler
extends ListBoxSelectionHandler
{
    public ComboBoxControl control;

    public ComboBoxSelectionHandler(ComboBoxControl control)
    {
        super(control);

        this.control = control;
    }

    public void notifyOwner(CodedEvent event,
                            ListEntry entry)
    {
        final Vector values = new Vector();
        // The row is looked up by the node id of the event's form; its label becomes the single
        // selected value and its "singlestring" value the combo text.
        final ActionItem item = this.control.getEntry(event.getForm().nodeId);

        values.addElement(item.getLabel());

        ((ComboModel)this.control.model).selectValues(event, values, item.getData().getValue("singlestring"));
    }
}
