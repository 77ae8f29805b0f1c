/*
 * Text container that builds a SendDocumentAction as its element.
 */
package app.client;

import app.model.SendDocumentAction;

public class ComboTag extends TextContainer
{
  public void createElement() { element = new SendDocumentAction(); }
}
