/*
 * Preview control over an ActionDefaultModel of type 1 that loads URIs into its web display after
 * file-handler preprocessing.
 */
package app.model;

import app.controller.UriDataObject;
import app.platform.FileHandler;
import ui3.UrlResolver;
import ui3.WebDisplay;

public class DefaultActionButton
extends PreviewMVC 
{
    public DefaultActionButton()
    {
        super(new ActionDefaultModel(1));
    }

    public DefaultActionButton(DefaultActionButton severed)
    {
        super(severed);
    }

    /**
     * Needs the element to exist; the URI string is preprocessed before it is loaded.
     */
    public void showUri(final UriDataObject uri)
    {
        ((WebDisplay)this.element).loadUrl(FileHandler.getInstance().preProcessUriForWebview(uri.getUri()));
    }

    public void dispose()
    {
        super.dispose();
    }

    public UrlResolver createStateObserver()
    {
        return null;
    }

    public UIComponent copy()
    {
        return new DefaultActionButton(this);
    }
}
