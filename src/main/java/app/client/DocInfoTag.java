/*
 * Turns each docinfo tag into a range and adds it to the owning removecheckedout command.
 */
package app.client;

import app.session.commands.RemoveCheckedOutElement;
import transport.Attributes;
import xmlparser.ElementHandler;

/**
 * Parses each docinfo into a new DocRange and adds it to the command.
 */
public class DocInfoTag implements ElementHandler {

    public RemoveCheckedOutTag owner;
    /**
     * One container serves every docinfo; initDocInfo at each start gives it a new value, so
     * ranges that were already added keep their contents.
     */
    final DocInfoContainer docInfo = new DocInfoContainer();

    public DocInfoTag(RemoveCheckedOutTag owner) {
        this.owner = owner;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        docInfo.initDocInfo();
        // The container parses the docinfo children, and the range is added in endElement only
        // after they have all been read.
        owner.delegateTo(docInfo);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        ((RemoveCheckedOutElement) owner.command).addCheckedOut(docInfo.getDocInfo());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
