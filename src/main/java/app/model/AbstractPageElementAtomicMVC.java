/*
 * Base for page elements backed by one model. The constructor registers a PageElementListener on
 * the model so that model results call updateView, and it asks the subclass for a UI observer
 * through createListener. addListener and removeListener attach and detach that observer on the
 * element and keep the listening flag in step. getComponentSource checks consistency, builds the
 * element and binds it to the model; any failure is rethrown unchecked. dispose unregisters from
 * the model, disposes it and drops the element.
 */
package app.model;

import app.controller.LogController;
import app.docs.DocException;
import app.platform.Util;
import java.util.Vector;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.ViewNode;

public abstract class AbstractPageElementAtomicMVC extends AbstractElementMVC implements EditableComponent {
   /**
    * Field initialisers run before the constructor body, so listener already exists when addView
    * is called.
    */
   final ResultListener listener = new PageElementListener(this);
   boolean listening = false;
   public final Model model;
   public final ChildInsertListener observer;

   public AbstractPageElementAtomicMVC(Model model) {
      this.model = model;
      ((AbstractPageElementModel2)this.model).addView(listener);
      // Called from this constructor, before subclass field initialisers run, so an override
      // cannot rely on its own fields being set.
      this.observer = createListener();
   }

   public AbstractPageElementAtomicMVC(AbstractPageElementAtomicMVC mvc) {
      super(mvc);
      // The copy gets its own model through copy() and registers its own listener on it.
      this.model = mvc.model.copy();
      ((AbstractPageElementModel2)this.model).addView(listener);
      this.observer = createListener();
   }

   @Override
   public boolean handleEvent(ViewNode viewNode) {
      return Util.isDescendant(element, viewNode);
   }
   public abstract ChildInsertListener createListener();

   public abstract boolean isValidState();

   @Override
   public void dispose() {
      if (model != null) {
         ((AbstractPageElementModel2)model).removeView(listener);
         model.dispose();
      }
      if (element != null) {
         element = null;
      }
   }

   @Override
   public void setEditable(boolean flag) {
      model.setRequired(flag);
   }

   @Override
   public void setFocusable(boolean flag) {
     model.setEnabled(flag);
   }

   public abstract LeafDisplayObject createElement() throws DocException;

   @Override
   public void setTooltip(String toolTip) {
      model.setHelpText(toolTip);
   }
   public abstract void updateView();
   public boolean isListening() {
      return listening;
   }
   @Override
   public String getName() {
      return model.getId();
   }

   public void removeListener() {
      // Does nothing when there is no observer (createListener returned null) or no element yet,
      // and leaves listening unchanged in that case.
      if (observer != null && element != null) {
         LogController.getInstance().log(LogController.TRACE, "AbstractPageElementAtomicMVC.doRemoveListener(): removing listener from element " +element.nodeId);
         // listening is cleared before detaching, so handlers that check isListening ignore events
         // from this point on.
         listening = false;
         element.removeListener(observer);
      }
   }

   public void addListener() {
      if (observer != null && element != null) {
         LogController.getInstance().log(LogController.TRACE, "AbstractPageElementAtomicMVC.doAddListener(): adding listener to element " +element.nodeId);
         element.setListener(observer, false);
         listening = true;
      }
   }
   @Override
   public ComponentSource getComponentSource() {
      // Every Throwable, including the DocException thrown below, is rethrown as it is through
      // sneakyThrow, so callers receive a DocException that the method does not declare.
      try {
         if (isConsistent()) {
            LeafDisplayObject element = createElement();
            if (element != null && model != null) {
               Model model = this.model;
               Vector components = new Vector();
               components.addElement(model);
               // The binding's component vector holds exactly one entry, this element's model.
               return new ComponentBinding(this, components, element);
            } else {
               throw new DocException(20, "The page element with id " + model.getId() 
                    + " of type " + getClass() + " was corrupted");
            }

         }
         // Reached when isConsistent() is false.
         throw new DocException(20, "The page element with id " + model.getId() 
              + " of type" + getClass() + " was corrupted");
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }
   /**
    * @return the model
    */
   public Model getModel() {
      return model;
   }
   /**
    * @return whether the model is usable
    */
   public boolean hasValidModel() {
      return true;
   }
   public boolean isConsistent() {
      // Short-circuit order: isValidState runs only if model.isValid() returns true.
      return hasValidModel() && model.isValid() && isValidState();
   }

   /** Rethrow a checked exception without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the original throwable propagates unchanged. The
      // method never returns; the RuntimeException return type only lets callers write throw
      // sneakyThrow(e).
      throw (T) thrown;
   }
}
