/*
 * Callbacks a dynamic form sends: one when a combo box opens, with its model, and one when a value
 * changes.
 */
package app.form;

import app.event2.CodedEvent;
import app.model.ComboModel;

public interface DynamicFormListener extends Command {

    public void onComboOpen(CodedEvent event, String value, ComboModel comboModel);

    public void onValueChanged(CodedEvent event, String value);
}
