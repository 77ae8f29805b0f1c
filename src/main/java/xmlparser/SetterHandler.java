/*
 * Writes a tag's collected text into its TextSetter target with setValue when the tag closes.
 */
package xmlparser;

import model.TextSetter;

public class SetterHandler extends BoundTextHandler {
    public SetterHandler(XmlParser ownerArg, TextSetter valueArg) {
        super(ownerArg,valueArg);
    }

	public void onText(String namespaceURI, String localName, String qName,
			String text) {
		target.setValue(text);		
	}
}
