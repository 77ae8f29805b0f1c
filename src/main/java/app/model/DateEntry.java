/*
 * Connects a DateEntryModel to a DateField. The setters write year, month, day, format or text
 * into the model. The field is created lazily from the model's date text and pattern, styled and
 * hooked to a DateEntryListener. updateView copies the model text back to the field, while
 * getWidgetText reads what the field shows.
 */
package app.model;

import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.DateField;
import ui3.LeafDisplayObject;
import ui3.TextFieldElement;

public class DateEntry
extends AbstractStyledModel
implements SelectableModel
{
    public DateEntry()
    {
        super(new DateEntryModel());
    }

    public DateEntry(DateEntry severed)
    {
        super(severed);
    }

    public void onEnabledChanged(boolean value) {} // DUMMY

    public void setText(String text)
    {
        ((DateEntryModel)model).setValue(text);
    }

    public void setFormat(int format)
    {
        ((DateEntryModel)model).setFormat(format);
    }

    public ChildInsertListener createListener()
    {
        return new DateEntryListener(this);
    }

    public void setYear(int year)
    {
        ((DateEntryModel)model).setYear(year);
    }

    public boolean isValidState()
    {
        return true;
    }

    public void dispose()
    {
        // The listener is removed before the parent dispose runs.
        this.removeListener();

        super.dispose();
    }

    public void setMonth(int month)
    {
        ((DateEntryModel)model).setMonth(month);
    }

    public void setDay(int day)
    {
        ((DateEntryModel)model).setDay(day);
    }

    public LeafDisplayObject createElement()
    {
        if (this.element == null)
        {
            // Built once, with the model's current date text and pattern; later changes reach the
            // field only through updateView.
            this.element = new DateField(Util.nextId(),
                                         this.getDateText(),
                                         this.getFormat());

            super.applyTo((DateField)this.element);
            // The listener is attached only after the field exists, since it compares event
            // sources with the element's node id.
            super.addListener();
        }
        
        return this.element;
    }

    public void updateView()
    {
        // Text is written only when the field's formatted value differs, so an unchanged date is
        // not rewritten.
        if (this.element != null && !((DateField)this.element).formatValue().equals(((DateEntryModel)this.model).getDateText()))
        {
            ((TextFieldElement)this.element).setText(((DateEntryModel)this.model).getDateText());
        }
    }

    public String getDateText()
    {
        return ((DateEntryModel)this.model).getDateText();
    }

    public String getFormat()
    {
        return ((DateEntryModel)this.model).getPattern();
    }

    public String getWidgetText()
    {
        // Requires createElement to have run.
        return ((DateField)this.element).formatValue();
    }

    public UIComponent copy()
    {
        return new DateEntry(this);
    }
}
