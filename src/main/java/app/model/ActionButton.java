/*
 * Button control backed by a ButtonModel; the no-argument constructor uses a new ButtonModel2.
 * setActionType stores a callback type through the model's setCaption. createElement builds the
 * ButtonElement once, labels it with the model's name and attaches the input listener, and dispose
 * detaches that listener.
 */
package app.model;

import app.controller.LogController;
import app.platform.Util;
import ui3.ButtonElement;
import ui3.LeafDisplayObject;

/**
 * Holds and changes instances of buttons used in form elements
 */

public class ActionButton extends AbstractControl {

    public ActionButton() {
        super(new ButtonModel2());
    }

    public ActionButton(ButtonModel model) {
        super(model);
    }

    public ActionButton(ActionButton that) {
        super(that);
    }

    /**
     * Maps the type to the model's callback type. Any type other than 2 or 3 gets "button", the same as 1.
     */
    public void setActionType(int buttonType) {

        String text;

        switch (buttonType) {

            case 1:
                text = "button";
                break;

            case 2:
                text = "actionbtn";
                break;

            case 3:
                text = "extractthex";
                break;

            default:
                text = "button";
                break;
        }
        this.model.setCaption(text);
    }

    @Override
    public void dispose() {
        // Detaches the input listener before the superclass disposes the rest.
        removeListener();
        super.dispose();
    }

    @Override
    public LeafDisplayObject createElement() {
        if (this.element == null) {
            // Casts the model to ButtonModel to read the name used as the button label.
            this.element = new ButtonElement(Util.nextId(), ((ButtonModel) this.model).getName());
            ButtonElement btn = (ButtonElement) this.element;
            btn.setAlignment(1);
            // Attached only when the element is first built, so repeated createElement calls add
            // no further listeners.
            this.addListener();
        }
        return this.element;
    }

    @Override
    public void updateView() {
        LogController.getInstance().log(LogController.TRACE, "ButtonMVC.updateView(): not yet implemented");
    }

    @Override
    public UIComponent copy() {
        return new ActionButton(this);
    }
}
