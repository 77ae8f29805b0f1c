/*
 * Holds the shared state of a page element: the display element, a layout level, a style class and
 * a hidden flag. New instances default these to 0, "default" and false, and the copy constructor
 * copies them. setEnabled stores its argument in hidden and calls onEnabledChanged only when the
 * stored value changes. setVisible pushes visibility down the element tree through
 * Util.setFlagRecursive when an element exists.
 */
package app.model;

import app.platform.Util;
import ui3.LeafDisplayObject;

public abstract class AbstractElementMVC implements UIComponent {
   public LeafDisplayObject element = null;
   int layout;
   String cssClass;
   public boolean hidden;

   /* (non-Javadoc)
     * @see app.model.UIComponent#setPosition(int, int)*/
   @Override
   public void setPosition(int x, int y) {
   }
   public abstract void onEnabledChanged(boolean enabled);
   /* (non-Javadoc)
     * @see app.model.UIComponent#setEnabled(boolean)*/
   @Override
   public void setEnabled(boolean enabled) {
      // Repeated calls with the same value do nothing, so subclasses see onEnabledChanged once per
      // change.
      if (hidden != enabled) {
         hidden = enabled;
         this.onEnabledChanged(hidden);
      }
   }
   /**
    * The display element is not copied, so the copy starts with element null and builds its own.
    */
   public AbstractElementMVC(AbstractElementMVC mvc) {
      this.layout = mvc.layout;
      this.cssClass = mvc.cssClass;
      this.hidden = mvc.hidden;
   }
   public AbstractElementMVC() {
      this.layout = 0;
      this.cssClass = "default";
      this.hidden = false;
   }
   /* (non-Javadoc)
     * @see app.model.UIComponent#setLevel(int)*/
   @Override
   public void setLevel(int level) {
      this.layout = level;
   }
   /* (non-Javadoc)
     * @see app.model.UIComponent#setVisible(boolean)*/
   @Override
   public void setVisible(boolean visible) {
      if (element != null) { 
         Util.setFlagRecursive(element, visible);
      }
   }
   /* (non-Javadoc)
     * @see app.model.UIComponent#setId(java.lang.String)*/
   @Override
   public void setId(String id) {
      this.cssClass=id;
   }
   public int getLayout() {
      return layout;
   }
   public String getCssClass() {
      return cssClass;
   }
}
