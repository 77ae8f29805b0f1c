/*
 * Handles the layout tag by delegating its contents to a new SpanAlignBuilder and storing the span
 * state it builds as the layout's settings.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class LayoutTagHandler implements ElementHandler {

    public LayoutContainer owner;
    SpanAlignBuilder spanAlignBuilder;

    public LayoutTagHandler(LayoutContainer owner) {
        this.owner = owner;
    }

    @Override
    public void endElement(String nsURI, String localName, String qType) {
        // Read only at the end tag, after the builder has seen all of the layout's children; needs
        // startElement to have run first.
        owner.layoutContainer.setSettings(spanAlignBuilder.
                getSpanState());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        spanAlignBuilder = new SpanAlignBuilder();
        owner.delegateTo(spanAlignBuilder);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
