/*
 * Text element that builds a StringListMvc as its element.
 */
package app.client;

import app.model.StringListMvc;

public class FormTag  extends TextElement
{
  public void createElement() { element = new StringListMvc(); }
}
