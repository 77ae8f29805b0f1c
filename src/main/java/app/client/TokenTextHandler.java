/*
 * Sets the label of the FolderElement's state to the element's text; the state is cast to
 * ItemState, so it must be one.
 */
package app.client;

import app.session.ItemState;
import xmlparser.TextHandler;

public class TokenTextHandler extends TextHandler {
  public FolderElement owner;

  public TokenTextHandler(FolderElement owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void onText(String namespaceURI, String localName,
                                      String qName, String text) {
    ((ItemState) owner.state).setLabel(text);
  }
}
