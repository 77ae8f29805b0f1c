/*
 * Base of the session-part parsers whose handlers write into one shared TextState. initialize must
 * run before each part is parsed, so the handlers fill a fresh state from createState.
 */
package app.client;

import app.session.TextState;
import xmlparser.XmlParser;

/**
 * Parser for one part of the session. Its handlers fill state, which initialize replaces with a
 * fresh one from createState before each use.
 */
public abstract class Command extends XmlParser {

    public TextState state;

    public abstract TextState createState();

    public void initialize() {
        state = createState();
    }
}
