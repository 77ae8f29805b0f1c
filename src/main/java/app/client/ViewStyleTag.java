/*
 * Style element that builds a HitListMVC as its element.
 */
package app.client;

import app.model.HitListMVC;

public class ViewStyleTag  extends StyleBase
{
  public void createElement() { element = new HitListMVC(); }
}
