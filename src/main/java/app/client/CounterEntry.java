/*
 * Parses one counter entry: the id and autovalue tags both write into the same DataValue, which
 * getCounterValue returns after the entry is read.
 */
package app.client;

import model.DataValue;
import xmlparser.DataSetterHandler;
import xmlparser.SetterHandler;
import xmlparser.XmlParser;

public class CounterEntry extends XmlParser {

    final DataValue counterValue = new DataValue();

    public CounterEntry() {
        // Add command tags.
        registerHandler("id", new SetterHandler(this, counterValue));
        registerHandler("autovalue", new DataSetterHandler(this,
                counterValue));
    }

    public DataValue getCounterValue() {
        return counterValue;
    }
}
