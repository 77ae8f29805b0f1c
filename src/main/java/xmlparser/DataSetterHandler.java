package xmlparser;

import model.DataValue;

/**
 * Stores the element text as data. The cast always holds, because the constructor accepts only a
 * DataValue.
 */
public class DataSetterHandler extends BoundTextHandler {

	public XmlParser parser4;
	
    public DataSetterHandler(XmlParser ownerArg, DataValue valueArg) {
        super(ownerArg, valueArg);
        this.parser4 = ownerArg;
    }

	public void onText(String namespaceURI, String localName, String qName,
			String text) {
		((DataValue)target).setData(text);		
	}
}
