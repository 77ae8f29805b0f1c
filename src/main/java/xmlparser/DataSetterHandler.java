/*
 * Writes a tag's collected text into the data field of its DataValue target rather than its value
 * field.
 */
package xmlparser;

import model.DataValue;

public class DataSetterHandler extends BoundTextHandler {

    public DataSetterHandler(XmlParser ownerArg, DataValue valueArg) {
        super(ownerArg, valueArg);
    }

	public void onText(String namespaceURI, String localName, String qName,
			String text) {
		((DataValue)target).setData(text);		
	}
}
