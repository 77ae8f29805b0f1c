/*
 * Puts the text of a text tag on the owner's element through setLabel2. This needs the element
 * that createElement built to be a CheckBoxMvc, or the cast fails.
 */
package app.client;

import app.model.CheckBoxMvc;

public class ElementTextHandler extends xmlparser.TextHandler {

    public AbstractTextElement owner;

    public ElementTextHandler(AbstractTextElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        ((CheckBoxMvc) owner.element).setLabel2(
                text);
    }
}
