package app.client;

import app.session.commands.ResultElement;
import xmlparser.IntHandler;

public class StepDataElement extends IntHandler
{
  public ResultBuilder owner;
  public StepDataElement( ResultBuilder owner)
  {
    super( owner);
    this.owner = owner;
  }
  /**
   * Stores the parsed integer on the owner's command, which must be a ResultElement when the
   * element closes.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ResultElement control = (ResultElement)owner.command;
    control.setResult( getValue());
  }

}
