/*
 * Document button built with argument 2, enabled, with a static tooltip id, the label "actionsend"
 * and its value taken from application string 70.
 */
package app.model;

import app.controller.ApplicationController;
import app.form.StaticForm;

public class SendDocumentAction extends DocButton {

    static final String LABEL = StaticForm.toStaticId("senddoc");

    public SendDocumentAction() {
        super(2);
        setTooltip(LABEL);
        setLabel("actionsend");
        setEnabled(true);
        setValue(ApplicationController.getInstance().getString(70));
    }

    public SendDocumentAction(SendDocumentAction model) {
        // The copy constructor does not rerun the setup above; what carries over depends on
        // DocButton.
        super(model);
    }

    @Override
    public UIComponent copy() {
        return new SendDocumentAction(this);
    }
}
