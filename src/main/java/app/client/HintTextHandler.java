/*
 * Writes the element's text as the value of the styled model that the owning HintElement returns
 * from getTarget.
 */
package app.client;

import xmlparser.TextHandler;

public class HintTextHandler extends TextHandler {
  public HintElement owner;

  public HintTextHandler(HintElement owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void onText(String namespaceURI, String localName,
                                         String qName, String text) {
      owner.getTarget().setValue(text);
  }
}
