/*
 * Writes the integer children of getdoc into the GetDocElement that the owning tag builds.
 */
package app.client;

import app.session.commands.GetDocElement;
import xmlparser.IntHandler;

/**
 * Stores the integer fields of getdoc: purpose is the document type, docno the start page,
 * fileid the end page, docversion the page range and checkedout the options.
 */
public class GetDocFieldHandler extends IntHandler {

    public GetDocTag owner;

    public GetDocFieldHandler(GetDocTag owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * One handler serves all five tags and tells them apart by qName; getValue holds the parsed
     * integer by the time the tag closes.
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        // The cast holds because GetDocTag.createInstance makes a GetDocElement.
        GetDocElement doc = (GetDocElement) owner.command;
        if (qName.equals("purpose")) {
            doc.setDocType(getValue());
        } else if (qName.equals("docno")) {
            doc.setStartPage(getValue());
        } else if (qName.equals("fileid")) {
            doc.setEndPage(getValue());
        } else if (qName.equals("docversion")) {
            doc.setPageRange(getValue());
        } else {
            // Among the registered tags only checkedout reaches this branch; for example, a
            // checkedout text of 3 calls setOptions(3).
            doc.setOptions(getValue());
        }
    }
}
