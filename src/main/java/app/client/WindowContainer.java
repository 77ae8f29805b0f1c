/*
 * Parses a window definition into a WindowData: its id and type as text, plus views that come
 * either from a windowelements tag or from view-type tags.
 */
package app.client;

import app.window.ViewSource;
import app.window.WindowData;
import xmlparser.XmlParser;

public class WindowContainer extends XmlParser {

    WindowData window;

    public WindowContainer() {
        registerHandler("id", new WindowIdHandler(this));
        registerHandler("windowtype", new WindowTypeHandler(this));
        registerHandler("windowelements", new WindowElementsHandler(this));
        // One handler instance is shared by view, navview and menuview, while elements gets a
        // separate ViewHandler2 with its own WindowElementsTag.
        ViewHandler2 viewHandler = new ViewHandler2(this);
        registerHandler("view", viewHandler);
        registerHandler("navview", viewHandler);
        registerHandler("menuview", viewHandler);
        registerHandler("elements", new ViewHandler2(this));
    }

    public ViewSource getWindow() {
        return window;
    }

    /**
     * window stays null until this is called, and every handler writes into it, so this must run
     * before parsing.
     */
    public void initWindow() {
        window = new WindowData();
    }
}
