/*
 * Parses a full-text search block, storing the term text in a FlagState that lasts as long as the
 * builder.
 */
package app.client;

import app.session.FlagState;
import xmlparser.XmlParser;

/**
 * Parser for a full-text search block. The "term" text goes into a new FlagState.
 */
public class TermBuilder extends XmlParser {

    /**
     * Never replaced, so a reused builder overwrites the text of the same object.
     */
    final FlagState term = new FlagState();

    public TermBuilder() {
        registerHandler("term", new TermHandler(this));
    }

    public FlagState getTerm() {
        return term;
    }
}
