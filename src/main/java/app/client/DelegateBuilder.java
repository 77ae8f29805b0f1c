package app.client;

import view.model.View2;

/**
 * ViewTag also casts implementors to SelectionHandler, so they must implement both types.
 */
public interface DelegateBuilder
{
  public void initialize();
  public View2 getView();
}
