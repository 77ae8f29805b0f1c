/*
 * Keeps a DropDown's RadioButtonModel in step with its SpinnerElement. On event 259 for the
 * dropdown's own node, it first clears the spinner's updating flag. Then, under the
 * ApplicationController class lock, it maps the selected index through dropdown.itemIndex to a
 * value. It writes that value as a one-element selection when it differs from the model's first
 * selected value, or when nothing is selected. Events for other nodes, other types or a detached
 * dropdown are ignored, and every path returns true.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import java.util.Vector;
import ui3.ChildInsertListener;
import ui3.SpinnerElement;
import ui3.ViewNode;

public class DropdownListener implements ChildInsertListener
{
    /**
     * The control whose element id filters events; its model must be a RadioButtonModel and its
     * element a SpinnerElement.
     */
    public DropDown dropdown;

    public DropdownListener(DropDown dropdown)
    {
        this.dropdown = dropdown;
    }

    /**
     * Wraps the value in a new Vector for setSelectedValues, which stores toString of each element
     * and notifies the model's listeners. A null selValue therefore throws NullPointerException
     * there.
     */
    public void setSelectedValue(CodedEvent ce, String selValue)
    {
        Vector selValues = new Vector();
        selValues.addElement(selValue);
        ((RadioButtonModel) dropdown.model).setSelectedValues(ce, selValues);
    }


    @Override
    public boolean acceptChild(ViewNode newNode, int eventType)
    {
        LogController.getInstance().log(LogController.TRACE, "DropdownMVC.DropdownListener.nUIEventCallback(): received event of type "+EventDispatcher.describeEvent(eventType)+" from object "+newNode.getClass()+" with id "+newNode.nodeId);

        if (!dropdown.isListening())
        {
            LogController.getInstance().log(LogController.TRACE, "DropdownMVC.DropdownListener.nUIEventCallback(): listener is not attached, ignoring the event");
            return true;
        }

        if (newNode.nodeId != dropdown.element.nodeId)
            return true;

        switch (eventType)
        {
            case 259: // EVT_POST_EDIT
                {
                    ((SpinnerElement) dropdown.element).setUpdating(false);
                    // The updating flag is cleared before the lock is taken, and it is cleared
                    // whether or not the dropdown is still listening.
                    synchronized (ApplicationController.class)
                    {
                        if (dropdown.isListening())
                        {
                            int selectedIndex = ((SpinnerElement) dropdown.element).getSelectedIndex();
                            // itemIndex is keyed by Integer index; an index with no entry yields
                            // null.
                            String selectedValue = (String) dropdown.itemIndex.get(new Integer(selectedIndex));
                            Vector selValues = ((RadioButtonModel) dropdown.model).getSelectedValues();
                            // Only the first selected entry is compared; any extra entries are
                            // logged as an error but left in the model.
                            if (selValues.size() >= 1)
                            {
                                if (selValues.size() > 1)
                                {
                                    LogController.getInstance().log(LogController.ERROR, "DropdownMVC.DropdownListener.nUIEventCallback(): more than one entry has been selected, this is not possible for a drop down box using the first entry and ignoring the others");
                                }
                                // Example: the model holds ["b"]. If the index maps to "b",
                                // nothing is written and no listener fires; if it maps to "c", the
                                // selection becomes ["c"] and listeners are notified.
                                if (!((String) selValues.elementAt(0)).equals(selectedValue))
                                    setSelectedValue(new CodedEvent(newNode, eventType), selectedValue);
                                else
                                    LogController.getInstance().log(LogController.TRACE, "DropdownMVC.DropdownListener.nUIEventCallback(): ignoring EVT_POST_EDIT as selection is unchanged");
                            }
                            else
                            {
                                LogController.getInstance().log(LogController.ERROR, "DropdownMVC.DropdownListener.nUIEventCallback(): no item selected, this is not allowed");
                                // An empty selection is filled with the current spinner value.
                                setSelectedValue(new CodedEvent(newNode, eventType), selectedValue);
                            }
                        }
                        else
                        {
                            LogController.getInstance().log(LogController.TRACE, "DropdownMVC.DropdownListener.nUIEventCallback(): listener is not attached, ignoring the event");
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
