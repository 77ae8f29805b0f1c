/*
 * Writes the integer value of each layout tag into the builder's cell settings.
 */
package app.client;

import xmlparser.IntHandler;

/**
 * Stores one integer layout tag in the builder's settings: colspan, rowspan, width (percent),
 * halign and valign (0, 1, 2 = start, centre, end).
 */
public class SpanAlignHandler extends IntHandler {

    public SpanAlignBuilder owner;

    public SpanAlignHandler(SpanAlignBuilder owner) {
        super(owner);
        this.owner = owner;
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        // The tag name decides the setter; for example, a width of 50 calls setWidthPercent(50).
        if (qName.equals("colspan")) {
            owner.spanState.setColumnSpan(getValue());
        } else if (qName.equals("rowspan")) {
            owner.spanState.setRowSpan(getValue());
        } else if (qName.equals("width")) {
            owner.spanState.setWidthPercent(getValue());
        } else if (qName.equals("halign")) {
            owner.spanState.setHorizontalAlign(getValue());
        } else {
            // valign is the only other registered tag, so it is the one that lands here.
            owner.spanState.setVerticalAlign(getValue());
        }
    }
}
