/*
 * Variant of the password text tag that builds a SearchFieldMvc instead of an EntryFieldMvc.
 */
package app.client;

import app.model.SearchFieldMvc;

public class TextFieldTag  extends PasswordTextTag
{
  public void createElement() { element = new SearchFieldMvc(); }
}
