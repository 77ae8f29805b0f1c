/*
 * Forwards each model result to its owning page element by calling updateView, ignoring the event
 * source.
 */
package app.model;

import app.event.ModelEventSource;

public class PageElementListener implements ResultListener {
   public AbstractPageElementAtomicMVC owner;
   public PageElementListener(AbstractPageElementAtomicMVC mvc) {
      this.owner = mvc;
   }
   @Override
   public void onResult(ModelEventSource source) {
      owner.updateView();
   }
}
