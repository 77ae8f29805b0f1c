/*
 * Adds nothing, so it behaves exactly like Win8Theme.
 */
package app.ios.ui;

public class Win8ThemeVariant extends Win8Theme
{

}
