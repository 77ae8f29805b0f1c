/*
 * Text container that builds a ViewDocumentAction as its element.
 */
package app.client;

import app.model.ViewDocumentAction;

public class SimpleViewTag  extends TextContainer
{
  public void createElement() { element = new ViewDocumentAction(); }
}
