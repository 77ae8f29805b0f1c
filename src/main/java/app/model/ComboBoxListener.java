/*
 * Forwards combo box selections and edits from a ComboBoxView to its ComboModel.
 */
package app.model;

import app.event2.CodedEvent;

public class ComboBoxListener
implements ComboBoxEventHandler
{
    public ComboBoxView view;

    public ComboBoxListener(ComboBoxView view)
    {
        this.view = view;
    }

    public void onSelect(CodedEvent event,
                         String text)
    {
        ((ComboModel)this.view.model).selectItem(event, text);
    }

    public void onEdit(CodedEvent event,
                       String text)
    {
        // Unchanged text is dropped; an edit counts as manual only while the combo is open on a
        // non-editable view.
        if (!((ComboModel)this.view.model).getText().equals(text))
        {
            ((ComboModel)this.view.model).editText(event, text, this.view.comboOpen && !this.view.editable);
        }
    }
}
