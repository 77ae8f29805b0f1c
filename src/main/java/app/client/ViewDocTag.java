/*
 * Token-based command parser whose instance is a ViewDocElement. The viewdoc wrapper element
 * itself is ignored.
 */
package app.client;

import app.session.commands.NamedSessionCommand;
import app.session.commands.ViewDocElement;
import xmlparser.IgnoringHandler;

public class ViewDocTag  extends TokenBase
{
  public ViewDocTag()
  {
    super();
    registerHandler( "viewdoc", new IgnoringHandler( this));
  }
  public NamedSessionCommand createInstance() { return new ViewDocElement(); }
}
