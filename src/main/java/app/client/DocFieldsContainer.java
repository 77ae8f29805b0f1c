/*
 * Parses a block of document fields into one Item; each registered tag uses its own
 * DocFieldHandler, set up with the name under which that tag's text is stored.
 */
package app.client;

import xmlparser.XmlParser;

/**
 * Maps each document field tag to the name under which its text is stored.
 */
public class DocFieldsContainer extends XmlParser {

    Item docFields = new Item();

    public DocFieldsContainer() {
        // Add command tags.
        registerHandler("title", new DocFieldHandler(this, "hldoctitle"));
        // Tag name and field name can differ: for example, text inside an assignto tag is stored
        // under assignedto, and text inside duedate under taskdue.
        registerHandler("date", new DocFieldHandler(this, "hldocdate"));
        registerHandler("indexinfo", new DocFieldHandler(this, "hlindexinfo"));
        registerHandler("assignto", new DocFieldHandler(this, "assignedto"));
        registerHandler("task", new DocFieldHandler(this, "currenttask"));
        registerHandler("processid", new DocFieldHandler(this, "processid"));
        registerHandler("duedate", new DocFieldHandler(this, "taskdue"));
        registerHandler("doctitle", new DocFieldHandler(this, "doctitle"));
    }

    /**
     * Returns the Item itself rather than a copy.
     */
    public Item getDocFields() {
        return docFields;
    }
}
