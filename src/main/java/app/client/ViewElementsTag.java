/*
 * Handles elements inside WindowElementsTag. One SchemeContainer, set up in the constructor, is
 * started with the attributes, receives the content and is finished at the end. Its view is then
 * stored in the owner's views under the view's name.
 */
package app.client;

import model.FormatException;
import transport.Attributes;
import view.model.View2;
import xmlparser.ElementHandler;

public class ViewElementsTag  implements ElementHandler
{
  SchemeContainer viewBuilder;
  public WindowElementsTag owner;

  public ViewElementsTag( WindowElementsTag owner)
  {
    viewBuilder = new SchemeContainer();
    this.owner = owner;
    viewBuilder.initialize();
  }

  public void endElement( String uri, String localName, String qName) throws FormatException
  {
    viewBuilder.onRequest( uri, localName, qName);
    View2 view = viewBuilder.getView();
    if ( view == null)
    {
      throw new FormatException( "View doesn't exist."); 
    }
    // A later view with the same name replaces the earlier one in the Hashtable.
    owner.views.put( view.getName(), view);
  }

  public void startElement( String uri, String localName, String qName, Attributes attributes) throws FormatException  
  {
    viewBuilder.onRequestWithOptions( uri, localName, qName, attributes);
    owner.delegateTo( viewBuilder);
  }

  public void characters( char ch[], int i, int j)
  {
  }
}
