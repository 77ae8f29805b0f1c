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
   * The text of the id element becomes the id of the columns value.
   */
  public void onText( String uri, String localName, String qName, String content)
  {
    owner.columns.setValue( content); 
  }
  
}
