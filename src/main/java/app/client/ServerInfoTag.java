/*
 * Command parser that produces a ServerInfoElement. The version and serverinfo wrappers are
 * ignored, while the three text children fill its name, version and build.
 */
package app.client;

import app.session.commands.ServerInfoElement;
import xmlparser.IgnoringHandler;

public class ServerInfoTag extends AbstractCommand
{
  public ServerInfoTag()
  {
    super();
    command = new ServerInfoElement(); 
    registerHandler( "version", new IgnoringHandler( this));
    registerHandler( "serverinfo", new IgnoringHandler( this));
    registerHandler( "curwsversion", new CurWsVersionTag( this));
    registerHandler( "curwsxmlversion", new CurWsXmlVersionTag( this));
    registerHandler( "serverid", new ServerIdTag( this));
  }
}
