package app.model;

import java.util.Vector;

/**
 * Interface for classes wishing to receive data from a string vector.
 */
public interface StringVectorEventListener extends UIComponent, StringEventListener {

  /**
   * Receives a string together with its list of items.
   */
  public void handleStringList(String s, Vector items);
}
