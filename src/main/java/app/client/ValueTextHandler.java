/*
 * Sets the element's text on the owner's model when that model is a StringModel, and logs an error
 * instead of throwing for any other model type.
 */
package app.client;

import app.controller.LogController;
import app.model.StringModel;
import xmlparser.TextHandler;

public class ValueTextHandler extends TextHandler {
    public ValueTextElement owner;

    public ValueTextHandler(ValueTextElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String namespaceURI, String localName,
                       String qName, String text) {
        // instanceof is false for null, so an element whose model was never created also takes the
        // logging branch.
        if (owner.element instanceof StringModel) {
            ((StringModel) owner.element).setText(text);
        } else {
            LogController.getInstance().log(LogController.ERROR, "AbstractInputPageElementTextBuilder.ValueTagHandler.endElement(): cannot set value, pageelement is of wrong type ");
        }
    }

}
