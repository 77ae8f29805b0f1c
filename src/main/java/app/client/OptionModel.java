/*
 * Parser for an option's child tags that fills one ObjectValue. reset2 replaces that value with a
 * new one, and the optionid tag sets its text.
 */
package app.client;

import model.ObjectValue;
import xmlparser.XmlParser;

public abstract class OptionModel extends XmlParser {
    
    public ObjectValue value;
    
    public OptionModel() {
        registerHandler("optionid", new OptionIdHandler(this));
    }
    
    public void reset2() {
        value = new ObjectValue();
    }
    
    public ObjectValue getValue() {
        return value;
    }
}
