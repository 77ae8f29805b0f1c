/*
 * Collects the optionid text and stores it as the value of the model's current ObjectValue, which
 * reset2 must have created.
 */
package app.client;

import xmlparser.TextHandler;

public class OptionIdHandler extends TextHandler {
    public OptionModel owner;
    
    public OptionIdHandler(OptionModel owner) {
        super(owner);
        this.owner = owner;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        owner.value.setValue(text);
    }

}
