/*
 * Base of the parsers for the inner tags of deletefiles. reset3 must run before each tag, so the
 * handlers write into a fresh DocumentSource, which getState then returns.
 */
package app.client;

import app.session.commands.DocumentSource;
import xmlparser.XmlParser;

/**
 * Parser for one inner tag of deletefiles. Its handlers fill the DocumentSource that reset3 makes.
 */
public abstract class DelegatingBuilder extends XmlParser {

    DocumentSource state;

    public abstract DocumentSource createState();

    public DocumentSource getState() {
        return state;
    }

    public void reset3() {
        state = createState();
    }
}
