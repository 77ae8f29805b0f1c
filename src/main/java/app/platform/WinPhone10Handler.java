/*
 * Adds nothing to WinPhone8Handler. PlatformFacade picks it for device type 4 when the device is
 * not high density.
 */
package app.platform;

public class WinPhone10Handler extends WinPhone8Handler
{
}
