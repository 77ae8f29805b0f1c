package app.client;

import xmlparser.TextHandler;

public class IdTag  extends TextHandler 
{
  public ColumnListTag owner;
  
  public IdTag( ColumnListTag owner)
  {
     super( owner); 
     this.owner = owner;
  }
  /**
   * The text of each id element is added to the shared columns value.
   */
  public void onText( String uri, String localName, String qName, String content)
  {
    owner.columns.addItem( content); 
  }
  
}
