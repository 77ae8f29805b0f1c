package app.client;

import view.model.View2;

/**
 * ViewTag also casts implementors to TransitionBase, so they must extend it.
 */
public interface DelegateBuilder
{
  public void initialize();
  public View2 getView();
}
