package app.model;

import app.controller.ApplicationController;
import app.controller.UriDataObject;
import app.docs.DocException;
import app.platform.PlatformException;
import ui3.UrlResolver;
import ui3.WebDisplay;
import java.io.UnsupportedEncodingException;
import net.Config;

/**
 * Preview view that loads file contents as HTML into its WebDisplay element.
 */
public class PreviewMvc extends PreviewMVC {

  public PreviewMvc() {
    super(new ActionDefaultModel(-1));
  }

  public PreviewMvc(PreviewMvc m) {
    super(m);
  }

  /**
   * Renders the data of the given file into the preview view.
   */
  @Override
  public void showUri(UriDataObject uri) throws DocException {
    try {
      ApplicationController app = ApplicationController.getInstance();
      // element must already be a WebDisplay. A null result is reported as DocException 50, the
      // same code as the other failures; bytes are decoded with Config.encoding.
      byte[] byteUri = app.getFileBytes(uri);

      // convert file into a Java string...
      if (byteUri == null) {
        throw new DocException(50, "File data could not be retrieved.");
      }
      ((WebDisplay) element).loadHtml(getPreviewHtml(3, new String(byteUri, Config.encoding)));
    } catch (PlatformException ex) {
      // Platform and encoding failures are both wrapped with their cause.
      throw new DocException(50, "Could not display preview.", ex);
    } catch (UnsupportedEncodingException e) {
      throw new DocException(50, "Could not display preview.", e);
    }
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  /**
   * Returns a new resolver that handles the URL callbacks of the preview view.
   */
  @Override
  public UrlResolver createStateObserver() {
    // Each call creates a new handler bound to this preview.
    return new PreviewCallbackHandler(this);
  }

  @Override
  public UIComponent copy() {
    return new PreviewMvc(this);
  }
}
