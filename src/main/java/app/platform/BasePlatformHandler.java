/*
 * Template base for platform handlers: the public interface methods forward to two abstract
 * compute hooks that each subclass supplies. Row display setting does nothing unless a subclass
 * overrides it.
 */
package app.platform;

import ui3.TableRow;

import app.window2.WindowHandler;

public abstract class BasePlatformHandler implements PlatformHandler
{
	public abstract int computeNavBarHeight(WindowHandler windowHandler);

	public abstract String computeHostName(String url);
	
	@Override
	public int getNavBarHeight(WindowHandler windowHandler)
	{
		return computeNavBarHeight(windowHandler);
	}

	@Override
	public String getHostNameForValidation(String url)
	{
		return computeHostName(url);
	}
	
	@Override
	public void setDisplayValue(TableRow row, int rowHeight)
	{
		// by default, no manipulation
	}
}
