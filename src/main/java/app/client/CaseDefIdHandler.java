/*
 * Reads the integer inside a casedefid tag and, when the tag ends, stores it as the first value of
 * the owner's case CounterSet.
 */
package app.client;

import xmlparser.IntHandler;

public class CaseDefIdHandler extends IntHandler {

    public CaseIdContainer owner;

    public CaseDefIdHandler(CaseIdContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.caseFields.setFirst(getValue());
    }
}
