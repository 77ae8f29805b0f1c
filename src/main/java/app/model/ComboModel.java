/*
 * Holds a combo box's text alongside the RadioButtonModel selection. Selecting an item or making a
 * manual edit stores the text, sets a caption naming the action and notifies every listener.
 * Choosing rows sets the "comboselect" caption and text, then passes the values to the superclass
 * selection.
 */
package app.model;

import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;
import java.util.Vector;

public class ComboModel
extends RadioButtonModel
{
    private String label = "";

    public ComboModel()
    {
        super();

        super.setRequired(true);
    }

    private ComboModel(ComboModel severed)
    {
        super(severed);
        
        this.label = severed.label;
    }

    /**
     * Text and caption are set before the loop, so each listener reads them through its
     * ModelEvent.
     */
    private void setValueAndNotify(CodedEvent event,
                                   String text,
                                   String caption)
    {
        this.setText(text);
        this.setCaption(caption);

        synchronized(this.listeners)
        {
            for (Enumeration e = this.listeners.elements(); e.hasMoreElements();) ((ChangeListener)e.nextElement()).onChange(new ModelEvent(event, this));
        }
    }

    public Model copy()
    {
        return new ComboModel(this);
    }

    public void updateModel(Model model)
    {
        if ((model instanceof ComboModel) &&
             this.getId().equals(model.getId()))
        {
            this.label = ((ComboModel)model).getText();
            super.updateModel(model);
        }
        else
        {
            LogController.getInstance().log(LogController.ERROR,
                                            "Model mismatch. Cannot update model ComboModel.");
        }
    }

    public void addSelectedValue(String text)
    {
        // Replaces the text rather than adding to a selection.
        this.label = text;
    }

    public synchronized void selectItem(CodedEvent event,
                                        String text)
    {
        this.setValueAndNotify(event, text, "comboopen");
    }

    public synchronized void editText(CodedEvent event,
                                      String text,
                                      boolean manual)
    {
        // The text is stored in every case; only a manual edit notifies listeners, under the
        // caption "comboedit".
        this.setText(text);

        if (manual)
        {
            this.setValueAndNotify(event, text, "comboedit");
        }
    }

    public void selectValues(CodedEvent event,
                             Vector values,
                             String label)
    {
        // Caption and text are set before the superclass records the selection.
        this.setCaption("comboselect");

        this.setText(label);

        super.setSelectedValues(event, values);
    }

    public void dispose()
    {
        // After dispose, getText returns null and getItemList returns a one-element list holding
        // null.
        this.label = null;

        super.dispose();
    }

    public String getText()
    {
        return this.label;
    }

    public void setText(String text)
    {
        this.label = text;
    }

    public boolean isValid()
    {
        return super.hasId();
    }

    public Vector getItemList()
    {
        final Vector result = new Vector();

        // The single item is the current text, so a text of "red" gives ["red"].
        result.addElement(this.label);

        return result;
    }
}
