/*
 * Views base that produces an UpdateElementsElement. Window children go to ViewDelegateHandler,
 * and elements children add windows through ElementsTag.
 */
package app.client;

import app.session.commands.UpdateElementsElement;
import xmlparser.IgnoringHandler;

public class WindowRootTag extends ViewsBase
{
  public WindowRootTag()
  {
    super();
    command = new UpdateElementsElement();
    registerHandler( "update", new IgnoringHandler( this));
    registerHandler( "window",  new ViewDelegateHandler( this));
    registerHandler( "elements", new ElementsTag( this));  
  }
}
