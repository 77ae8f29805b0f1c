package app.client;

import app.session.commands.CreateSessionElement;

public class CameraTag extends AbstractDelegateTag
{
  public CameraTag( SessionTag owner)
  {
    super( owner);
  }

  /**
   * delegate is the CameraPage registered under camera, and its step becomes the session target.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionTarget(( (CameraPage)delegate).getCameraStep());
  }
}
