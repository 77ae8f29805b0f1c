/*
 * Adds nothing to WinPhone8TabletHandler. PlatformFacade picks it for high-density devices of type
 * 4.
 */
package app.platform;

public class WinPhone10TabletHandler extends WinPhone8TabletHandler
{
}
