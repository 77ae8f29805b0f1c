/*
 * Command parser for windowelements. The view, navview and menuview children go through ViewTag
 * and the builder under the same key, and elements goes through ViewElementsTag. Every finished
 * view ends up in views, keyed by its name.
 */
package app.client;

import java.util.Hashtable;
import xmlparser.IgnoringHandler;

public class WindowElementsTag extends AbstractCommand
{
  /**
   * Keys must equal the qualified names registered for ViewTag below.
   */
  final Hashtable viewBuilders = new Hashtable();
  final Hashtable views;
  public WindowElementsTag()
  {
    super();
    views = new Hashtable();
    viewBuilders.put( "view", new SchemeContainer());
    viewBuilders.put( "navview", new NavViewBuilder());
    viewBuilders.put( "menuview", new MenuViewBuilder());
    registerHandler( "windowelements", new IgnoringHandler( this));
    registerHandler( "view", new ViewTag( this));
    registerHandler( "navview", new ViewTag( this));
    registerHandler( "menuview", new ViewTag( this));
    registerHandler( "elements", new ViewElementsTag( this));
  }
  
  public Hashtable getViews() { return views; }
}
