/*
 * Parses the integer of the interval tag and, when the tag closes, stores it with setProgress on
 * the ArchivePage's ArchiveProgressElement command.
 */
package app.client;

import app.session.commands.ArchiveProgressElement;
import xmlparser.IntHandler;

public class IntervalHandler extends IntHandler {

    public ArchivePage owner;
    
    public IntervalHandler(ArchivePage owner) {
        super(owner);
        this.owner = owner;
    }
    
    public void endElement(String namespaceURI, String localName, String qName) {
        ((ArchiveProgressElement)owner.command).setProgress(getValue());
    }
}
