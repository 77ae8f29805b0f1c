/*
 * Handles view, navview and menuview in WindowElementsTag. The builder is picked from viewBuilders
 * by qualified name, reset and given the content. Its view is then stored in the owner's views by
 * name.
 */
package app.client;

import model.FormatException;
import transport.Attributes;
import view.model.View2;
import xmlparser.ElementHandler;

public class ViewTag  implements ElementHandler
{
  DelegateBuilder builder;
  public WindowElementsTag owner;

  public ViewTag( WindowElementsTag owner)
  {
    this.owner = owner;
  }

  public void endElement( String uri, String localName, String qName) throws FormatException
  {
    View2 view = builder.getView();
    if ( view == null)
    {
      throw new FormatException( "View doesn't exist."); 
    }
    owner.views.put( view.getName(), view);
  }

  public void startElement( String uri, String localName, String qName, Attributes attributes) throws FormatException
  {
   builder = (DelegateBuilder)owner.viewBuilders.get( qName);
   // A qualified name with no entry in viewBuilders stops parsing with a FormatException, before
   // any cast or delegation happens.
   if ( builder == null)
   { 
     throw new FormatException( "There is no delegate builder for this tag. qualified name = " + qName); 
   }
   builder.initialize();
   owner.delegateTo( (TransitionBase)builder);
  }

  public void characters( char ch[], int i, int j)
   {
   }
}
