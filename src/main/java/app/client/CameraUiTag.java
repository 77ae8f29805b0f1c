/*
 * Command parser that produces a ShowCameraElement. The showcameraui element itself carries no
 * data and is ignored.
 */
package app.client;

import app.session.commands.ShowCameraElement;
import xmlparser.IgnoringHandler;

public class CameraUiTag extends AbstractCommand
{
  public CameraUiTag()
  {
    super();
    command = new ShowCameraElement(); 
    registerHandler( "showcameraui", new IgnoringHandler( this));
  }
}
