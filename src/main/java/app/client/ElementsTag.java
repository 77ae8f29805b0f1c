/*
 * Handles an elements child of WindowRootTag. A WindowContainer made once in the constructor is
 * started with the element's attributes and receives the content. It is then finished, and its
 * window is added as a child of the owner's ParentElement command.
 */
package app.client;

import app.session.commands.ParentElement;
import app.window.ViewSource;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

public class ElementsTag  implements ElementHandler
{
  WindowContainer elementsBuilder;
  public WindowRootTag owner;

  public ElementsTag( WindowRootTag owner)
  {
    this.owner = owner;
    elementsBuilder = new WindowContainer();
    elementsBuilder.initWindow();
  }

  public void endElement( String uri, String localName, String qName) throws FormatException
  {
    elementsBuilder.onRequest( uri, localName, qName);
    ViewSource window = elementsBuilder.getWindow();
    // If no window was produced, parsing stops with a FormatException instead of adding null as a
    // child.
    if ( window == null)
    {
      throw new FormatException( "Window doesn't exist."); 
    }
    
    ((ParentElement)owner.command).addChild( window);
  }

  public void startElement( String uri, String localName, String qName, Attributes attributes) throws FormatException  
  {
    elementsBuilder.onRequestWithOptions( uri, localName, qName, attributes);
    owner.delegateTo( elementsBuilder);
  }

  public void characters( char ch[], int i, int j)
  {
  }
}
