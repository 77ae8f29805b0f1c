/*
 * Adds a colored Plus image as addfiles once Wp8Theme has set its suffixes.
 */
package app.ios.ui;

public class Wp8ExtendedTheme extends Wp8Theme
{
	@Override
	public void loadDefaults() 
	{
		super.loadDefaults();

		imageNames.put("addfiles","Plus" + this.getLargeImageSuffix() + this.colorSuffix + ".png");
	}
}
