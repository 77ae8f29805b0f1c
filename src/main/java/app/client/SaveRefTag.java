package app.client;

import app.session.commands.CreateSessionElement;

public class SaveRefTag extends AbstractDelegateTag
{
  public SaveRefTag( SessionTag owner)
  {
    super( owner);
  }

  /**
   * delegate is the SaveTag registered under save, and its data becomes the session loader.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionLoader( ((SaveTag)delegate).getSaveData());
  }
}
