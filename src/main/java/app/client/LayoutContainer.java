/*
 * Parses a layout block into a SessionState: the layout tag supplies its settings and the elements
 * tag its list of page elements.
 */
package app.client;

import app.xmlwriter.SessionState;
import xmlparser.XmlParser;

public class LayoutContainer extends XmlParser {

    SessionState layoutContainer;

    public LayoutContainer() {
        initLayout();

        // Add command tags.
        registerHandler("layout", new LayoutTagHandler(this));
        registerHandler("elements", new LayoutElementsHandler(this));
    }

    /**
     * Called by the constructor; calling it again swaps in a fresh SessionState, so results from
     * the previous parse are dropped.
     */
    public void initLayout() {
        layoutContainer = new SessionState();
    }

    public SessionState getLayout() {
        return layoutContainer;
    }
}
