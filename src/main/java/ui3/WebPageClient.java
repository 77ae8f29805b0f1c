/*
 * Routes a WebDisplay's WebView navigation through resolveUrl with the UrlResolver applied.
 * shouldOverrideUrlLoading always handles navigation itself, loading the resolved URL or nothing
 * when that is null. onPageStarted stops a page whose URL resolves to null and reloads one whose
 * URL resolves differently.
 */
package ui3;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * internal WebViewClient subclass for WebDisplay components.
 */
final class WebPageClient extends WebViewClient
{
	private WebDisplay display = null;

	public WebPageClient(WebDisplay app, WebDisplay display)
	{
		this.display = display;
	}

	@Override
	public final void onPageStarted(final WebView view, String url, Bitmap favicon)
	{
		String resolvedUrl = "";
	    if (display != null)
	    {
	    	resolvedUrl = display.resolveUrl(url, true);
	    }
	    if (resolvedUrl == null)
	    {
	    	view.stopLoading();
	    }
	    else if (url != null && !url.equals(resolvedUrl))
	    {
	    	view.loadUrl(resolvedUrl);
	    }
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, String url)
	{
	    if (display != null)
	    {
	    	url = display.resolveUrl(url, true);
	    }
	    if (url != null)
	    {
	    	view.loadUrl(url);
	    }
	    return true;
	}	
}
