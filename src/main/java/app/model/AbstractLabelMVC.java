/*
 * Label page element that keeps text styling: alignment, padding, font size (16 by default),
 * style, variant and maximum lines. createElement builds a TextElement from the LabelModel's text
 * once, applies that styling and then attaches the listener. dispose detaches the listener before
 * the superclass drops the model and element. String setters parse their input through Styles.
 * Text colour comes from Styles, chosen by variant in defaultColour and by enabled state in
 * onEnabledChanged.
 */
package app.model;

import app.controller.LogController;
import app.ios.ui.Styles;
import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.TextElement;

public abstract class AbstractLabelMVC extends AbstractPageElementAtomicMVC {
   int alignment = 0;
   int padding = 0;
   int fontSize = 16;
   int style = 0;
   String variant = "default";
   /**
    * Passed to setMaxLines in createElement; it stays Integer.MAX_VALUE unless setMaxLength is
    * called first.
    */
   int maxLength = Integer.MAX_VALUE;

   public AbstractLabelMVC(Model model) {
      super(model);
   }
   public AbstractLabelMVC(AbstractLabelMVC mvc) {
      super(mvc);
      this.alignment = mvc.alignment;
      this.padding = mvc.padding;
      this.fontSize = mvc.fontSize;
      this.style = mvc.style;
      this.variant = mvc.variant;
      this.maxLength = mvc.maxLength;
   }
   public void setMaxLength(int l) {
      this.maxLength = l;
   }
   public void setText(String value) {
      ((LabelModel)model).setText(value);
   }
   @Override
   public void onEnabledChanged(boolean enabled) {
      // Both colours are looked up by layout level and style class. getWidthForStyle is used when
      // the flag is true, scaleSizeForStyle when it is false.
      int colour = enabled ? Styles.getWidthForStyle(this.getLayout(), this.getCssClass()):Styles.scaleSizeForStyle(this.getLayout(), this.getCssClass());
      ((TextElement)element).setTextColor(colour);
   }
   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#createListener()*/
   @Override
   public ChildInsertListener createListener() {
      return new LabelListener(this);
   }
   public void setAlignment(String value) {
      this.alignment = Styles.parseAlignment(value);
   }
   public void setFontSize(String value) {
      this.fontSize = Styles.parseFontSize(value);
   }
   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#isValidState()*/
   @Override
   public boolean isValidState() {
      return true;
   }
   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#dispose()*/
   @Override
   public void dispose() {
      // Must run before super.dispose, which sets element to null; removeListener does nothing
      // once element is null.
      removeListener();
      super.dispose();
   }
   public void setStyle(String value) {
      this.style = Styles.parseFontStyle(value);
   }
   public int getFontSize() {
      return this.fontSize;
   }

   public void setVariant(String variant) {
      this.variant = variant;
   }
   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#createElement()*/
   @Override
   public LeafDisplayObject createElement() {
      // Built only once. Later calls return the same element and do not re-read the text or
      // styling, so setters called after this point do not reach it.
      if (element == null) {
         element = new TextElement(Util.nextId(), ((LabelModel)model).getText());
         ((TextElement)element).setAlignment(getAlignment());
         ((TextElement)element).setTextColor(defaultColour());
         ((TextElement)element).setTextSize(getFontSize());
         ((TextElement)element).setFontStyle(getStyle());
         ((TextElement)element).setMaxLines(getMaxLength());
         // Attached only after element is assigned, because addListener does nothing while element
         // is null.
         addListener();
      }
      return element;    
   }

   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#updateView()*/
   @Override
   public void updateView() {
      LogController.getInstance().log(LogController.TRACE, "LabelMVC.updateView(): not yet implemented");
   }
   
   /**
    * @return the font style
    */
   public int getStyle() {
      return this.style;
   }
   /**
    * @return the maximum number of lines
    */
   public int getMaxLength() {
      return this.maxLength;
   }
   
   /**
    * @return the text colour for the current variant
    */
   int defaultColour() {
        // "highlighted" uses getPaddingForStyle and "secondary" uses getHeightForStyle. "default"
        // and any other variant use scaleSizeForStyle; for example, variant "bold" gets the same
        // colour as "default". A null variant throws NullPointerException here.
        int colour = variant.equals("default")? Styles.scaleSizeForStyle(this.getLayout(), this.getCssClass()):
               (variant.equals("highlighted")? Styles.getPaddingForStyle(this.getLayout(), this.getCssClass()): 
                  (variant.equals("secondary")? Styles.getHeightForStyle(this.getLayout(), this.getCssClass()):
                     Styles.scaleSizeForStyle(this.getLayout(), this.getCssClass())));
      return colour;
   }
   /**
    * @return the alignment
    */
   public int getAlignment() {
      return this.alignment;
   }
}
