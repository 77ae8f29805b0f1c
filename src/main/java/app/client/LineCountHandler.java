/*
 * On the closing tag, sets the size of the HintElement's target model to the integer this handler
 * gathered.
 */
package app.client;

import xmlparser.IntHandler;

public class LineCountHandler extends IntHandler {
    public HintElement owner;

    public LineCountHandler(HintElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        owner.getTarget().setSize(getValue());
    }
}
