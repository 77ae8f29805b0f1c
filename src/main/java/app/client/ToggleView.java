/*
 * Page element that sets its new model back to defaults before any child tag is parsed.
 */
package app.client;

/**
 * Page element whose new model is put back to its default by reset before the children are
 * parsed.
 */
public abstract class ToggleView extends PageElement {

    @Override
    public void onInit() {
        // Called from onInit, so subclasses reset the model before their handlers write into it.
        reset();
    }

    public abstract void reset();
}
