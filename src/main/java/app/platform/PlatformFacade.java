/*
 * Static entry point that picks one PlatformHandler on first use, based on the device type, and
 * forwards nav bar height, host name and row display calls to it. reset drops the cached handler
 * so the next call chooses again.
 */
package app.platform;

import ui3.TableRow;

import app.window2.WindowHandler;

public class PlatformFacade
{
	static PlatformHandler handler = null;
	
	static PlatformHandler getHandler()
	{
		if (handler == null)
		{
			// Device types 3 and 4 select the WinPhone8 or WinPhone10 handler, or its tablet
			// variant on high-density devices. Every other type gets DefaultPlatformHandler.
			switch (app.controller.DeviceInfo.getDeviceType())
			{
				case 3:
					if (app.controller.DeviceInfo.isHighDensity())
            {
            	handler = new WinPhone8TabletHandler();
            }
            else
            {
            	handler = new WinPhone8Handler();
            }
					break;
					                          
				case 4:
					if (app.controller.DeviceInfo.isHighDensity())
            {
            	handler = new WinPhone10TabletHandler();
            }
            else
            {
            	handler = new WinPhone10Handler();
            }
					break;

				default:
					handler = new DefaultPlatformHandler();
					break;
			}			
		}
		return handler;
	}
	
	public static int getNavBarHeight(WindowHandler windowHandler)
	{
		return getHandler().getNavBarHeight(windowHandler);
	}
	
	public static String getHostNameForValidation(String url)
	{
		return getHandler().getHostNameForValidation(url);
	}
	
	public static void reset()
	{
		handler = null;
	}
	
	public static void setDisplayValue(TableRow row, int value)
	{
		getHandler().setDisplayValue(row, value);
	}
}
