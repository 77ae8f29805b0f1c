/*
 * Callbacks for a combo box selection and a text edit, each given the event and the text.
 */
package app.model;

import app.event2.CodedEvent;

public interface ComboBoxEventHandler
{
    public void onSelect(CodedEvent event, String text);
    public void onEdit(CodedEvent event, String text);
}
