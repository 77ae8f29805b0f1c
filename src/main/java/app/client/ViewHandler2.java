/*
 * Handles view tags inside a window. Each tag is forwarded to a WindowElementsTag that is kept for
 * the life of this handler, and the views it reports are stored on the window when each tag ends.
 */
package app.client;

import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

/**
 * Passes view tags to one shared window elements parser and stores the views it collects.
 */
public class ViewHandler2 implements ElementHandler {

    public WindowContainer owner;
    /**
     * Created once in the constructor rather than per tag, unlike in WindowElementsHandler.
     * Because WindowContainer registers one ViewHandler2 for view, navview and menuview, all three
     * tags are parsed by this same object.
     */
    public WindowElementsTag windowElements;

    public ViewHandler2(WindowContainer owner) {
        this.owner = owner;
        windowElements = new WindowElementsTag();
    }

    @Override
    public void endElement(String uri, String localName, String qType) throws
            FormatException {
        // The end tag goes to windowElements before getViews is read, so the views it returns
        // reflect the finished tag.
        windowElements.onRequest(uri, localName, qType);
        owner.window.setViews(windowElements.getViews());
    }

    @Override
    public void startElement(String uri, String localName, String qType, Attributes attrs) throws
            FormatException {
        // The start tag is forwarded before delegation, so windowElements sees the opening tag
        // itself and then its children.
        windowElements.onRequestWithOptions(uri, localName, qType, attrs);
        owner.delegateTo(windowElements);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
