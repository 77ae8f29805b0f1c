/*
 * Parses one document's metadata into a RecordSet. Scalar tags go to small handlers that set a
 * single property, such as docno to setKey and fileid to setTotal. The docindexdata and counters
 * tags delegate to nested parsers and hand over their collected results when each tag ends.
 */
package app.client;

import app.session.RecordSet;
import xmlparser.XmlParser;

/**
 * A document containing various fields.
 */
public class DocumentContainer extends XmlParser {

    RecordSet documentFields;

    public DocumentContainer() {
        // Made in the constructor so that every handler can write into it from the first tag on.
        documentFields = new RecordSet();
        // Add command tags.
        registerHandler("docno", new DocumentDocNoHandler(this));
        registerHandler("fileid", new DocumentFileIdHandler(this));
        registerHandler("categoryversion", new CategoryVersionHandler(this));
        registerHandler("docversion", new DocumentDocVersionHandler(this));
        registerHandler("idxdatatimestamp", new IdxTimestampHandler(this));
        registerHandler("docindexdata", new DocIndexDataHandler(this));
        registerHandler("autoappendmode", new AutoAppendModeHandler(this));
        registerHandler("checkincomments", new CheckInCommentsHandler(this));
        registerHandler("counters", new CountersHandler(this));
    }

    /**
     * Package-private; gives back the same RecordSet the handlers filled.
     */
    RecordSet getDocumentFields() {
        return documentFields;
    }
}
