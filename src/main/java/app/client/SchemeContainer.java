/*
 * Transition parser whose model is a PlainView; its only tag, scheme, sets that view's cache name.
 */
package app.client;

import view.model.PlainView;
import view.model.View2;

public class SchemeContainer extends TransitionBase {

    public SchemeContainer() {
        registerHandler("scheme", new SchemeHandler(this));
    }

    @Override
    public View2 createModel() {
        return new PlainView();
    }
}
