/*
 * Platform handler used for every device type without a dedicated handler. It measures the
 * navigation bar height by laying out a throwaway headered view inside a temporary window, and
 * falls back to 40 when that throws DocException. It takes the host name as the text between "://"
 * and the first ':' or '/' after it.
 */
package app.platform;

import view.model.HeaderedView;
import view.model.View2;

import app.window.WindowObj;

import app.controller.LogController;

import app.window.WindowData;

import app.ui2.ViewHandlers;

import app.docs.DocException;

import app.ios.ui.Styles;

import app.window2.WindowHandler;

import java.util.Hashtable;

public class DefaultPlatformHandler extends BasePlatformHandler
{
	/**
	 * Measures rather than assumes: a window holding one HeaderedView named dummysidenav is
	 * wrapped and shown through the window handler. Its layout height is read, and the handler
	 * then moves to a null view.
	 */
	@Override
	public int computeNavBarHeight(WindowHandler windowHandler)
	{
		int navBarHeight = Styles.getMaxRows();
		try 
		{
			WindowData dummywindow = new WindowData();
			Hashtable views = new Hashtable();
			View2 dummyview = new HeaderedView();
			dummyview.setName("dummysidenav");
			views.put(dummyview.getName(), dummyview);
			dummywindow.setViews(views);

			WindowObj.wrapAll(null, dummywindow);
			windowHandler.transitionToView(dummyview.getLayoutA(), 0, 1);
			// The height is read while the dummy view is current, before the transition away from
			// it.
			navBarHeight = dummyview.getLayoutA().getHeight();
			windowHandler.transitionToView(null, 0, 1);
			
			dummywindow.attach((ViewHandlers)null);
		}
		catch (DocException e)
		{
			LogController.getInstance().log(LogController.WARNING, "Could not determine default value for nav bar height. Using hard coded default value", e);
			navBarHeight = 40;
		}

		return navBarHeight;
	}

	@Override
	public String computeHostName(String server_Url)
	{
		String stempURL_Host = new String("");
		String sprotoMatch = new String("://");
		String sportSelect = new String(":");
		String sportTestSelect = new String("/");
		int nprotoEnd = -1;
		int nportSelect = -1;
	 	int nportTestSelect = -1;
	 	
       	// Find protocol identification
       	nprotoEnd = server_Url.indexOf(sprotoMatch);
       	if( (nprotoEnd+sprotoMatch.length()) < server_Url.length() )
       	{
           	// Find port selection
           	nportSelect = server_Url.indexOf(sportSelect, (nprotoEnd+sprotoMatch.length()));
           	nportTestSelect = server_Url.indexOf(sportTestSelect, (nprotoEnd+sprotoMatch.length()));
           	if(nportSelect < 0 || (nportTestSelect >= 0 && nportSelect >= nportTestSelect))
           	{
               	nportSelect = nportTestSelect;
           	}
       	}
       	if(nprotoEnd != -1)
       	{
           	if(nportSelect != -1)
           	{
               	stempURL_Host = server_Url.substring( (nprotoEnd+sprotoMatch.length()), nportSelect );
            }
           	else
           	{
               	stempURL_Host = server_Url.substring( (nprotoEnd+sprotoMatch.length()) );
            }
       	}
       	LogController.getInstance().log(LogController.TRACE, new String("AndroidAndIOSHandler.doGetHostNameForValidation(): host name is ")+stempURL_Host);
       	return stempURL_Host;
	}
}
