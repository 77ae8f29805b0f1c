/*
 * Navigation button for going back. initButton sets the static id of back as its tooltip, makes it
 * editable, and gives it style 1, the label back and the application's string 2 as its value.
 */
package app.model;

import app.controller.ApplicationController;
import app.form.StaticForm;

/**
 * This is the class which represents the back button pressed by a user
 */

public class BackButton extends NavButtonModel {

    static final String BACK_LABEL = StaticForm.toStaticId("back");

    public BackButton() {
        super();
        this.initButton();
    }

    public BackButton(BackButton that) {
        // Does not call initButton; any state comes from the superclass copy constructor.
        super(that);
    }

    void initButton() {

        this.setTooltip(BACK_LABEL);
        this.setEditable(true);
        this.setStyle(1);
        this.setLabel("back");
        this.setValue(ApplicationController.getInstance().getString(2));
    }

    @Override
    public UIComponent copy() {
        return new BackButton(this);
    }
}
