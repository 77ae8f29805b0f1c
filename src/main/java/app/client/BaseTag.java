/*
 * Folder element base whose folder view is the root state that each subclass builds. Its category
 * and documentdata children are handled by shared handlers.
 */
package app.client;

import app.session.ItemState;
import app.session.NumberTextState;

public abstract class BaseTag extends FolderElement
{
  public BaseTag()
  {
    super();
    registerHandler( "category", new CategoryTag( this)); 
    registerHandler( "documentdata", new SessionContentListener( this));  
  }
  
  public NumberTextState createFolderView()
  {
    return createRoot();
  }
  
  public abstract ItemState createRoot();
  
}
