/*
 * Navigation button for adding files. It is editable, uses style 0, takes the application's string
 * 1 as its value and the addfiles image, and its tooltip is the static id of add.
 */
package app.model;

import app.controller.ApplicationController;
import app.form.StaticForm;

public class AddButton extends NavButtonModel {

    /**
     * STATICID__add, an id that StaticForm.isStaticId recognises.
     */
    static final String ADD_LABEL = StaticForm.toStaticId("add");

    public AddButton() {
        super(new ButtonModel2());

        this.setTooltip(ADD_LABEL);

        //Set all data for this element
        this.setEditable(true);
        this.setLabel("add");
        this.setStyle(0);
        this.setValue(ApplicationController.getInstance().getString(1));

        this.setImageAlias("addfiles");
    }

    public AddButton(AddButton that) {
        super(that);
    }

    @Override
    public UIComponent copy() {
        return new AddButton(this);
    }
}
