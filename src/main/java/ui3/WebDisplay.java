/*
 * Shows web content in an Android WebView that getOrCreateNative creates once, with JavaScript and
 * zoom enabled. loadUrl and loadHtml each keep one pending source, clearing the other, and set
 * flag bit 1. updateOtherFlags then loads that source into the WebView and clears it, so the
 * WebView must exist by then. resolveUrl can consult a UrlResolver and maps file URLs into the
 * app's assets.
 */
package ui3;

import android.view.View;
import android.webkit.WebView;

import obverix.microedition.midlet.AbstractMidlet;

/**
 * Native embedded WebView display.
 */
public class WebDisplay extends LeafDisplayObject
{
	private WebView webView;
	protected String url = null;
	protected String htmlData = null;
	private boolean horizontalScrollbar = false;
	private boolean verticalScrollbar = false;
	private UrlResolver urlResolver = null;

	public WebDisplay(int id)
	{
		super(id);
		setWidthOverride(-65535);
		setWidth(-65535);
	}

	// Resolve url. Processes "file://" urls.
	public String resolveUrl(String url, boolean withHandler)
	{
		// The resolver runs only when withHandler is true; if it returns null, null is returned.
		String resolved;
		if (withHandler && urlResolver != null)
		{
			resolved = urlResolver.resolve(url);
		}
		else
		{
			resolved = url;
		}
		if (resolved != null && resolved.startsWith("file:///"))
		{
			String fileName = resolved.substring(8);
			while (fileName.startsWith("/"))
			{
				fileName = fileName.substring(1);
			}
			if (!fileName.startsWith("android_asset"))
			{
				// Internal "file://" urls are presumed to be in assets
				resolved = "file:///android_asset/" + fileName;
			}
		}
		return resolved;
	}

	// Load specified url. Url will be resolved via resolveUrl().
	public void loadUrl(String value)
	{
		if (value != null)
		{
			htmlData = null;
			// Resolved without the handler; WebPageClient applies it once the page starts loading.
			url = resolveUrl(value, false);
			invalidate(1);
		}
	}

	/**
	 * Like the vertical setting, read only when getOrCreateNative builds the WebView, so it must
	 * be set before that.
	 */
	public void setHorizontalScrollbar(boolean value)
	{
		horizontalScrollbar = value;
	}

	// Set url resolver.
	public boolean setUrlResolver(UrlResolver resolver)
	{
		urlResolver = resolver;
		return true;
	}

	@Override
	public void updateOtherFlags()
	{
		if ((flags & 1) != 0)
		{
			flags &= ~1;
			if (url != null)
			{
				webView.loadUrl(url);
				url = null;
			}
			else if (htmlData != null)
			{
				// The asset base URL lets relative links in the HTML resolve into the app's
				// assets.
				webView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null);
				htmlData = null;
			}
		}
	}

	// Display specified html data.
	public void loadHtml(String value)
	{
		if (value != null)
		{
			url = null;
			htmlData = value;
			invalidate(1);
		}
	}

	public void setVerticalScrollbar(boolean value)
	{
		verticalScrollbar = value;
	}

	@Override
	public void updateOriginAndSize()
	{
		if ((flags & 0xc0000000) != 0)
		{
			int oldFlags = flags;
			flags &= 0x3fffffff;
			updateWidthFromParent();
			if (!layoutInParent())
			{
				flags = oldFlags;
			}
		}
	}

	// Create web view.
	@Override
	public View getOrCreateNative()
	{
		if (webView == null)
		{
			webView = new WebView( AbstractMidlet.app);
			webView.setWebViewClient(new WebPageClient( this, this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setVerticalScrollBarEnabled(this.verticalScrollbar);
			webView.setHorizontalScrollBarEnabled(this.horizontalScrollbar);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setSupportZoom(true);
			webView.requestFocus(View.FOCUS_DOWN);

			FocusOnTouchListener focusListener = new FocusOnTouchListener(this);
			webView.setOnTouchListener(new TouchHandler(this, focusListener, AbstractMidlet.app));
			view = webView;
		}
		return webView;
	}
}
