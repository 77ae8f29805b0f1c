/*
 * Stores the text of one document field tag in the owner's Item under a fixed field name given at
 * construction, so one class serves every field.
 */
package app.client;

import xmlparser.TextHandler;

public class DocFieldHandler extends TextHandler {

    public DocFieldsContainer owner;
    final String fieldName;

    public DocFieldHandler(DocFieldsContainer owner, String fieldName) {
        super(owner);
        this.owner = owner;
        this.fieldName = fieldName;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.docFields.setField(fieldName, text);
    }
}
