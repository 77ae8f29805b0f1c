/*
 * Reads the integer inside a casetypeid tag and, when the tag ends, stores it as the second value
 * of the owner's CounterSet.
 */
package app.client;

import xmlparser.IntHandler;

public class CaseTypeIdHandler extends IntHandler {

    public CaseIdContainer owner;

    public CaseTypeIdHandler(CaseIdContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.caseFields.setSecond( getValue());
    }
}
