/*
 * Handles an option tag for an OptionsBase page, reusing the page's single OptionModel for every
 * option. When the tag closes, the parsed text and item go to setValue on the element if it is a
 * ValueModel; for any other element the option is only logged as an error and dropped.
 */
package app.client;

import app.controller.LogController;
import app.model.ValueModel;
import model.ObjectValue;
import transport.Attributes;
import xmlparser.ElementHandler;

public class OptionHandler implements ElementHandler {

    public OptionsBase owner;
    
    public OptionHandler(OptionsBase owner) {
        this.owner = owner;
    }
    
    public void characters(char[] ch, int start, int length) {
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        ObjectValue value = owner.options.getValue();
        if(owner.element instanceof ValueModel) {
            ValueModel m = ((ValueModel)owner.element);
            m.setValue(value.getValue(), value.getItem());
        }
        else
            LogController.getInstance().log(LogController.ERROR, 
            "Cannot add the record. Page element is not of type MultipleComplexRecordField");
    }

    public void startElement(String namespaceURI, String localName, String qName,
            Attributes attributes) {
        owner.delegateTo(owner.options);
        // reset2 runs before any nested event reaches the model, so each option fills a new
        // ObjectValue. Without it, value is still null at the first optionid.
        owner.options.reset2();
    }

}
