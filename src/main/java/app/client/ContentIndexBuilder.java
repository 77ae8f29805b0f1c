/*
 * Hands out the parsed full-text term under the name getIndex; all parsing is left to TermBuilder.
 */
package app.client;

import app.session.TextHolder;

/**
 * Term builder for the ftsearch block, whose term is read as the retrieve description.
 */
public class ContentIndexBuilder extends TermBuilder {

    /**
     * Returns the same FlagState object that TermHandler wrote the term text into.
     */
    public TextHolder getIndex() {
        return getTerm();
    }
}
