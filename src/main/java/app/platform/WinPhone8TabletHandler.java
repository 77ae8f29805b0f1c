/*
 * Same nav bar height and host name rules as WinPhone8Handler, but setDisplayValue also applies
 * the given height to the row, where the base class does nothing.
 */
package app.platform;

import ui3.TableRow;

import app.controller.LogController;

import app.ios.ui.Styles;

import app.window2.WindowHandler;

public class WinPhone8TabletHandler extends BasePlatformHandler
{
	@Override
	public void setDisplayValue(TableRow row, int rowHeight)
	{
		row.setRowHeight(rowHeight);
	}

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
