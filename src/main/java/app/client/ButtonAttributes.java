/*
 * Sub-parser that ButtonTagHandler hands a button's children to; each attribute tag it knows goes
 * to an IgnoringHandler built on the outer ElementsContainer rather than on this parser.
 */
package app.client;

import xmlparser.IgnoringHandler;

/**
 * Skips the attribute tags of a button that is not shown.
 */
public class ButtonAttributes extends AbstractPage {

    public ElementsContainer parser;

    public ButtonAttributes(ElementsContainer parser) {
        super();
        this.parser = parser;
        // Add tag handlers.
        registerHandler("id", new IgnoringHandler(parser));
        registerHandler("encrypt", new IgnoringHandler(parser));
        registerHandler("callback", new IgnoringHandler(parser));
        registerHandler("text", new IgnoringHandler(parser));
        registerHandler("callbacktype", new IgnoringHandler(parser));
        registerHandler("type", new IgnoringHandler(parser));
        registerHandler("image", new IgnoringHandler(parser));
    }

    /**
     * Left empty, so no element object is built for the skipped button and its ignored attribute
     * tags have nothing to fill.
     */
    @Override
    public void createElement() {
    }
}
