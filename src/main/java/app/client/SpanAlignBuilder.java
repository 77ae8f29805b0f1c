/*
 * Parses the layout of one table cell, with all five integer tags going to one SpanAlignHandler
 * that writes into a Settings object.
 */
package app.client;

import app.xmlwriter.SessionState;
import xmlparser.XmlParser;

/**
 * Parser for the "layout" of a layout cell: the integer span, width and alignment tags fill new
 * cell settings.
 */
public class SpanAlignBuilder extends XmlParser {

    /**
     * Created once and never replaced, so a reused builder keeps the earlier values of tags that a
     * later cell leaves out.
     */
    final SessionState.Settings spanState = new SessionState.Settings();

    public SpanAlignBuilder() {
        SpanAlignHandler handler = new SpanAlignHandler(this);
        registerHandler("colspan", handler);
        registerHandler("rowspan", handler);
        registerHandler("width", handler);
        registerHandler("halign", handler);
        registerHandler("valign", handler);
    }

    public SessionState.Settings getSpanState() {
        return spanState;
    }
}
