/*
 * Parses doc info into a DocRange; docno, docversion and fileid go to its start index, count and
 * end index.
 */
package app.client;

import app.docs.DocRange;
import xmlparser.XmlParser;

public class DocInfoContainer extends XmlParser {

    DocRange docInfo;

    public DocInfoContainer() {
        // Add command tags.
        registerHandler("docno", new DocInfoDocNoHandler(this));
        registerHandler("docversion", new DocInfoDocVersionHandler(this));
        registerHandler("fileid", new DocInfoFileIdHandler(this));
    }

    /**
     * docInfo stays null until this is called, and the three handlers write into it, so this call
     * must come before parsing.
     */
    public void initDocInfo() {
        docInfo = new DocRange();
    }

    public DocRange getDocInfo() {
        return docInfo;
    }
}
