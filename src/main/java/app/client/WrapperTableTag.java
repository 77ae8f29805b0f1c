/*
 * Value text element that builds a TableButtonMvc, whose model comes from the wrappertable child.
 */
package app.client;

import app.model.TableButtonMvc;

public class WrapperTableTag extends ValueTextElement
{
  public WrapperTableTag()
  {
     super();
     registerHandler( "wrappertable", new DocumentDataTag( this));
  }
  
  public void createElement() { element = new TableButtonMvc(); }
}
