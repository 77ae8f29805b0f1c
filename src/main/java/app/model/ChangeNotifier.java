/*
 * Maps a table event back to the cell that produced it and stores that cell's name as the
 * selection of the owning ListTableGenericModel. onChange walks owner.records column by column,
 * then each column's SessionState entries, then each entry's cells, and stops at the first match.
 * A WrapperTableMVC cell is searched with findChild; any other cell is asked through handleEvent.
 * The owner's model must be a SelectionValueModel.
 */
package app.model;

import app.event.ModelEvent;
import app.xmlwriter.SessionState;
import java.util.Enumeration;
import java.util.Vector;

public class ChangeNotifier implements ChangeListener
{
    /**
     * The list table whose records are searched and whose model receives the selection.
     */
    public ListTableGenericModel owner;


    public ChangeNotifier(ListTableGenericModel owner)
    {
        this.owner = owner;
    }

    /**
     * Finds the cell component that handles the event's node and
     * passes its id on as the selected value.
     */
    @Override
    public void onChange(ModelEvent modelEvent)
    {
        UIComponent foundComponent = null;
        Enumeration columnEnum = owner.records.getColumns().elements();
        while (foundComponent == null && columnEnum.hasMoreElements())
        {
            ChoiceItem item = (ChoiceItem) columnEnum.nextElement();
            if (item != null)
            {

                Vector components = item.getItems();
                // A column with no items is walked as an empty Vector instead of being
                // dereferenced.
                Enumeration componentEnum = (components != null ? components : new Vector()).elements();
                while (foundComponent == null && componentEnum.hasMoreElements())
                {
                    SessionState sessionState = (SessionState) componentEnum.nextElement();
                    if (sessionState != null)
                    {
                        Vector cells = sessionState.getItems();
                        Enumeration cellEnum = cells.elements();
                        while (foundComponent == null && cellEnum.hasMoreElements())
                        {
                            UIComponent cell = (UIComponent) cellEnum.nextElement();
                            if (cell instanceof WrapperTableMVC)
                            {
                                foundComponent = ((WrapperTableMVC) cell).findChild(modelEvent.getForm());
                            }
                            else
                            {
                                if (cell.handleEvent(modelEvent.getForm()))
                                    foundComponent = cell;
                            }
                        }
                    }
                }
            }
        }

        // When no cell matches, the selection stays unchanged and no listener is notified.
        if (foundComponent != null)
            ((SelectionValueModel) owner.model).setSelectedValue(modelEvent, foundComponent.getName());
    }
}
