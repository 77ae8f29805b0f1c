/*
 * On the closing tag, stores the collected integer as the number of the FolderElement's state,
 * which createFolderView supplies as a NumberTextState.
 */
package app.client;

import app.session.NumberTextState;
import xmlparser.IntHandler;

public class FolderTagHandler extends IntHandler {
  public FolderElement owner;

  public FolderTagHandler(FolderElement owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void endElement(String namespaceURI, String localName,
                           String qName) {
      ((NumberTextState) owner.state).setNumber(getValue());
  }
}
