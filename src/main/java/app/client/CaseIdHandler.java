/*
 * Reads the integer inside a caseid tag and, when the tag ends, stores it as the third value of
 * the owner's CounterSet.
 */
package app.client;

import xmlparser.IntHandler;

public class CaseIdHandler extends IntHandler {

    public CaseIdContainer owner;

    public CaseIdHandler(CaseIdContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.caseFields.setThird(getValue());
    }
}
