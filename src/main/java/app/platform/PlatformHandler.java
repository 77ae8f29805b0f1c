/*
 * Contract for platform-specific behaviour: navigation bar height, the host name taken from a URL
 * for validation, and applying a row height to table rows.
 */
package app.platform;

import ui3.TableRow;

import app.window2.WindowHandler;

public interface PlatformHandler
{
	public int getNavBarHeight(WindowHandler windowHandler);
	
	public String getHostNameForValidation(String url);

	public void setDisplayValue(TableRow row, int rowHeight);
}
