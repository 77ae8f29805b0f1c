/*
 * Base handler that, when an element starts, looks up a prebuilt Command in the owning
 * SessionTag's delegates by qualified name, resets it and hands parsing to it.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public abstract class AbstractDelegateTag  implements ElementHandler
{
  public SessionTag owner;
  public Command delegate;

  public AbstractDelegateTag( SessionTag owner)
  {
    this.owner = owner;
  }

public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    delegate = (Command)owner.delegates.get( qName);
    delegate.initialize();
    owner.delegateTo( delegate);
  }
  public void characters( char ch[], int i, int j)
  {
  }
}
