package app.model;

import app.controller.ApplicationController;
import app.controller.DeviceInfo;
import app.controller.LogController;
import app.docs.DocConfig;
import app.ios.ui.Styles;
import app.platform.PlatformException;
import app.platform.Util;
import app.session.SessionState;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.UrlResolver;
import ui3.WebDisplay;

/** Base class for all page elements that take a view of document data and display it as an image. */
public abstract class PreviewMVC extends AbstractPageElementAtomicMVC implements ActionHandler {

   /**It indicates if the URL resolver is attached to the web display.*/
   boolean attached=false;  
   /**The URL resolver that is attached to the webDisplay element.*/
   final UrlResolver urlResolver = createStateObserver();
   /**
    * urlResolver is made by createStateObserver during field initialisation. That runs after the
    * superclass constructor but before subclass field initialisers, so an override must not rely
    * on its own fields.
    */
   public PreviewMVC(ActionDefaultModel mvc) {
      super(mvc);
   }
   public PreviewMVC(PreviewMVC mvc) {
      super(mvc);
   }
   /** Set the width of the preview to display.
    * @param width an integer that specifies the width of this preview */
   public void setWidth(int width) {
      ((ActionDefaultModel)model).setWidth(width);
   }
   /** Set the height of the preview to display.
    * @param height an integer that specifies the height of this preview */
   public void setHeight(int height) {
      ((ActionDefaultModel)model).setHeight(height);
   }
   /** Set the bytes of the image to preview.
    * @param data a string containing the image */
   public void setImageData(String data) {
      ((ActionDefaultModel)model).setImageData(data);
   }
   /** Ask the application to start the task for this preview.
    * @param id the id of the task
    * @param caption the caption passed to the task */
   public void notifyListener(int id, String caption) {
      // Starts the photo task while holding the ApplicationController.class lock.
      synchronized (ApplicationController.class) {
         ApplicationController.getInstance().startPhotoTask(id, caption, this);
      }
   }
   @Override
   public void onEnabledChanged(boolean enabled) {
   }

   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#createListener()*/
   @Override
   public ChildInsertListener createListener() {
      // With no ChildInsertListener, addListener never attaches anything. The URL resolver serves
      // instead, and isListening reports whether it is attached.
      return null;
   }
   
   /** Build the HTML page shown by the preview.
    * @param render 2 for the logo, 3 for the image, anything else for a text link
    * @param imageData the encoded image data
    * @return the HTML page
    * @throws PlatformException
    */
   public String getPreviewHtml(int render, String imageData) throws PlatformException {
      
      // The format and encoding form the image data URI "data:image/<format>;<encoding>,<data>".
      // For example, png and base64 give "data:image/png;base64,...".
      String imageType = ((ActionDefaultModel)model).getConfig().getFormatName();
      String dataType = ((ActionDefaultModel)model).getConfig().getEncodingName();
      String index;
      switch (render) {
      case 3:
         String widthString = "";
         if (DeviceInfo.getRenderMode() == 1) {
            widthString = "<div id=\"theHiddenDiv\"></div>";
         }
         // The preview image starts with display: none. All three page variants wrap their content
         // in a link to the same getdoc address.
         index = "<body id=\"theBody\" onload=\"setInitialDimensionsOfPreview()\" onresize=\"setDimensionsOnResizePreview()\" "+
            "class=\""+Styles.getSpecialClass()+"\">" + 
            widthString + 
            "<div class=\""+Styles.getEmptyClass()+"\"><a href=\"http://thereforepreview/getdoc\" "+Styles.getHeaderClass()+">"+
            "<img id=\"thePreview\" class=\""+Styles.getImageCenteredClass()+"\" "+Styles.getFooterClass()+" src=\"data:image/" +
            imageType + ";" + dataType + "," + imageData + "\" style=\"display: none;\" />" +
            "</a></div></body>";
         break;
      case 2:
         index = "<body id=\"theBody\" onload=\"setDimensionsOfLogo()\" onresize=\"setDimensionsOfLogo()\" "+
            "class=\""+Styles.getSpecialClass()+"\">"+
            "<div class=\""+Styles.getEmptyTextClass()+"\"><a href=\"http://thereforepreview/getdoc\" "+Styles.getHeaderClass()+">"+
            "<img id=\"theLogo\" class=\""+Styles.getImageCenteredClass()+"\" "+
            Styles.getFooterClass()+" src=\"" + Styles.getStyleFile("logo") + "\"/></a></div></body>";
         break;   
      default:
         index = "<body id=\"theBody\" onload=\"setInitialDimensions()\" onresize=\"setDimensionsOnResize()\" "+
            "class=\""+Styles.getSpecialClass()+"\">"+
            "<div class=\""+Styles.getCenteredTextClass()+"\"><a href=\"http://thereforepreview/getdoc\" "+Styles.getHeaderClass()+">"+ 
            ApplicationController.getInstance().getString(23)+
            "</a></div></body>";
      }
      // The stylesheet and script are loaded in the head, ahead of the body whose onload and
      // onresize call their functions.
      String head = "<html><head><link href=\""+Styles.getStyleFileName()+ 
          "\" rel=\"stylesheet\" type=\"text/css\" />" +
          "<script language=\"JavaScript\" src=\""+Styles.getScriptFileName()+"\"></script></head>";
      return head + index + "</html>";
   }
   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#isValidState()*/
   @Override
   public boolean isValidState() {
      return true;
   }
   
   /** {@inheritDoc} */
   @Override
   public void dispose() {
      // Cleared before super.dispose sets element to null. The cast requires that createElement
      // has run.
      attached = false;
      ((WebDisplay)element).setUrlResolver(null);
      super.dispose();
   }
   
   /**
    * @return the URL resolver to attach to the web display
    */
   public abstract UrlResolver createStateObserver();
   /**Creates a WebDisplay object and calls for the result.*/
   @Override
   public LeafDisplayObject createElement() { 
      if (element == null) {  
         // Width, height and, unless the document config has a token, the image data are taken
         // from the current session command.
         this.setWidth(SessionState.getInstance().getCommandKey());
         this.setHeight(SessionState.getInstance().getCommandValue());
         if (!((ActionDefaultModel)model).getConfig().hasToken()) {
            this.setImageData(SessionState.getInstance().getCommandText());
         }
         WebDisplay webDisplay = new WebDisplay(Util.nextId());
         try {
            // The first page is the logo page, so the image data is not used here. If loading
            // fails, the text-link page is tried. If that also fails, the display is kept empty.
            webDisplay.loadHtml(getPreviewHtml(2, ""));
            webDisplay.setHorizontalScrollbar(true);
            webDisplay.setVerticalScrollbar(false);
         } catch (PlatformException e) {
            try {
               webDisplay.loadHtml(getPreviewHtml(1, ""));
            } catch (PlatformException e2) {
               // leave the display empty
            }
         }
         element = webDisplay;
         // attached is set only when the subclass supplied a resolver, and isListening follows it.
         if (urlResolver!=null) {
            webDisplay.setUrlResolver(urlResolver);
            attached=true;
         }
         // The photo task is requested once, only when the element is first created.
         this.notifyListener(1, model.getDisplayValue());     
      }
      return (element);
   }
   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#updateView()*/
   @Override
   public void updateView() {
      LogController.getInstance().log(LogController.TRACE, "PreviewMVC.updateView(): not yet implemented");
   }
   @Override
   public boolean isListening() {
      return attached;
   }
   /**
    * @return the document configuration of the model
    */
   @Override
   public DocConfig getConfig() {
      return ((ActionDefaultModel)model).getConfig();
   }
}
