package app.client;

import app.session.ItemState;
import xmlparser.IntHandler;

public class CategoryTag extends IntHandler
{
  public BaseTag owner;
  public CategoryTag( BaseTag baseTag)
  {
    super( baseTag);
    owner = baseTag;
  }
  
  /**
   * The integer goes to the root state's index, so owner.state must be an ItemState.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ItemState control = (ItemState)owner.state;
    control.setIndex( getValue());
  }

  
}
