/*
 * Handler whose nav bar height is Styles.getMaxRows() and whose host name is the URL cut before
 * its last slash, keeping the scheme.
 */
package app.platform;

import app.controller.LogController;

import app.ios.ui.Styles;

import app.window2.WindowHandler;

public class WinPhone8Handler extends BasePlatformHandler
{
	@Override
	public int computeNavBarHeight(WindowHandler windowHandler)
	{
		return Styles.getMaxRows();
	}

	@Override
	public String computeHostName(String url)
	{
		String stempURL_Host = url.substring(0, url.lastIndexOf('/'));
       	LogController.getInstance().log(LogController.TRACE, new String("WinPhone8Handler.doGetHostNameForValidation(): host name is ")+stempURL_Host);
       	return stempURL_Host;
	}
}
