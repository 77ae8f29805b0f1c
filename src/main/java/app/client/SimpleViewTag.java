package app.client;

import app.model.ViewDocumentAction;

/**
 * Differs from TextContainer only in the model it creates.
 */
public class SimpleViewTag  extends TextContainer
{
  public void createModel() { model = new ViewDocumentAction(); }
}
