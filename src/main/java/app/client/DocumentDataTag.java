/*
 * Handles the wrappertable child of a WrapperTableTag. A new RowLayoutElement parses the content,
 * and its element, cast to WrapperTableMVC, becomes the model of the owner's TableButtonMvc.
 */
package app.client;

import app.model.TableButtonMvc;
import app.model.WrapperTableMVC;
import transport.Attributes;
import xmlparser.ElementHandler;

public class DocumentDataTag implements ElementHandler
{
  public WrapperTableTag owner;
  public DocumentDataTag( WrapperTableTag owner)
  { 
    this.owner = owner;
  }
  
  public void endElement( String uri, String localName, String qName)
  {
     ((TableButtonMvc)owner.element).setModel( (WrapperTableMVC) form.getElement());
  }
  /**
   * startElement builds this anew for each element and endElement reads it, so the two must run in
   * that order.
   */
  RowLayoutElement form;
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    form = new RowLayoutElement();
    owner.delegateTo( form);
    form.initialize();
  }
  public void characters( char ch[], int i, int j)
  {
  }
}
