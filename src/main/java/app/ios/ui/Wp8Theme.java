/*
 * Supplies the Wp8 look, where most values switch between two constants on the static lightTheme
 * flag. getDefaultStyleId matches the scaled DisplayScreen size against three exact sizes, and
 * every style maps to 300. loadDefaults first stores size and logo suffixes in fields, then builds
 * image names, adding a _white or _black suffix to most. The suffix getters expose those fields to
 * subclasses such as Wp8ExtendedTheme.
 */
package app.ios.ui;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.shell.EventDispatcher;
import app.game.DisplayScreen;

public class Wp8Theme extends ScalingStyles 
{

	/**
	 * Static, so one setting applies to every instance; loadDefaults reads it for colorSuffix, so
	 * a later change leaves built names as they are until loadDefaults runs again.
	 */
	public static boolean lightTheme = true;
	/**
	 * Set by loadDefaults to "_white" or "_black"; null before that.
	 */
	public String colorSuffix;
	/**
	 * These suffix fields are filled by loadImageSuffixes and stay null until it has run.
	 */
	String largeImageSuffix;
	String mediumImageSuffix;
	String smallImageSuffix;
	String logoSuffix;
	
	public static void enableLightTheme()
	{
		lightTheme = true;
	}
	
	/**
	 * Scales the shorter DisplayScreen side by DeviceInfo.getScalingPercent() over 100 and rounds
	 * up. Example: 480 at 150 percent gives 720, and getMaxDimension turns 853 into 1279.5,
	 * rounded up to 1280.
	 */
	int getMinDimension()
	{
		return (int) Math.ceil(Math.min(DisplayScreen.screenHeight, DisplayScreen.screenWidth) * (DeviceInfo.getScalingPercent() / 100.0f));
	}
	
	int getMaxDimension()
	{
		return (int) Math.ceil(Math.max(DisplayScreen.screenHeight, DisplayScreen.screenWidth) * (DeviceInfo.getScalingPercent() / 100.0f));
	}
	
	/**
	 * Sets fixed 76/48/24 size suffixes whatever the screen. The logo comes from the shorter
	 * EventDispatcher side minus getOffsetSize: above 675 gives _672x177, above 450 gives
	 * _450x119, otherwise _336x89.
	 */
	void loadImageSuffixes()
	{
		getScreenType();
		largeImageSuffix = "_76x76";
		mediumImageSuffix = "_48x48";
		smallImageSuffix = "_24x24";
			
		int minDimension = Math.min(EventDispatcher.screenHeight, EventDispatcher.screenWidth);
		int availableSpace = minDimension - getOffsetSize(minDimension, EventDispatcher.dpi);
		if(availableSpace > 675)
			this.logoSuffix = "_672x177";
		else if(availableSpace > 450)
			this.logoSuffix = "_450x119";
		else
			this.logoSuffix = "_336x89";
		LogController.getInstance().log(LogController.TRACE,"UIConstants.loadWin8Images(): using image set 48");
		
	}

	/**
	 * Most getBase methods below ignore the style id and pick one of two constants by lightTheme;
	 * getBaseMargin delegates here, so it follows the same switch.
	 */
	@Override
	public int getBaseWidth(int styleId)
	{
		return lightTheme ? 0xFFFFFFFF : 0xFF000000;
	}

	@Override
	public int getBaseHeight(int styleId)
	{
		return lightTheme ? 0xFFAAAAAA : 0xFF999999;
	}
	
	/**
	 * Returns an empty string for every image without calling getResourceUrl, so it never throws
	 * PlatformException.
	 */
	@Override
	public String getAssetUrl(String imageName)
	{
		return "";

	}
	

	
	@Override
	public int getBasePadding(int styleId)
	{
		return lightTheme ? 0xFFD3D3D3 : 0xFFAAAAAA;
	}
	
	@Override
	public int getBaseMargin(int styleId)
	{
		return getBaseWidth(styleId);
	}

	@Override
	public int getBaseBorder(int styleId)
	{
		return  lightTheme ? 0xFFFFFFFF : 0xFF000000;
	}
	
	@Override
	public int getBaseFont(int styleId)
	{
		return Integer.MIN_VALUE;
	}

	@Override
	public int getBaseColumns(int styleId)
	{
		return Integer.MIN_VALUE;
	}
	
	@Override
	public int getBaseIndent(int styleId)
	{
		return lightTheme ? 0xFF000000 : 0xFFFFFFFF;
	}

	/**
	 * Calls initMetrics before answering, unlike the other getBase methods in this class.
	 */
	@Override
	public int getBaseSpacing(int styleId)
	{
		initMetrics();
		return lightTheme ? 0xFF333333 : 0xFFD3D3D3;
	}
	
	/**
	 * Matches exact scaled sizes only: 480x800 gives 40, 768x1280 gives 50, 720x1280 gives 60, and
	 * any other size, even one pixel off, keeps 40. Example: 480x853 at 150 percent scales to
	 * 720x1280, giving 60.
	 */
	@Override
	public int getDefaultStyleId()
	{
		int styleId = 40;
		
		if(getMinDimension() == 480 && getMaxDimension() == 800)
		{
			styleId = 40;
		}
		else if(getMinDimension() == 768 && getMaxDimension() == 1280)
		{
			styleId = 50;
		}
		else if(getMinDimension() == 720 && getMaxDimension() == 1280)
		{
			styleId = 60;
		}
		
		return styleId;
	}
	
	/**
	 * Every style name and display mode yields 300.
	 */
	@Override
	public int getStyleIdFor(int styleName, int displayMode)
	{
		return 300;
	}
	
	@Override
	public int getDefaultHeight()
	{
		return Styles.screenWidth;
	}
	
	@Override
	public int getDefaultWidth()
	{
		return Styles.screenHeight;
	}

	/**
	 * loadImageSuffixes must run first, since every name below reads the fields it sets, and
	 * colorSuffix is fixed before any entry is stored. With lightTheme true, folder becomes
	 * folder_png_76x76_white.png and the middle logo Logo_450x119_white.png.
	 */
	@Override
	public void loadDefaults()
	{
		loadImageSuffixes();
		
		colorSuffix = "_";
		colorSuffix += lightTheme ? "white" : "black";

		imageNames.put("folder","folder_png" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("category","category_png" + this.getLargeImageSuffix() + colorSuffix + ".png");
		
		imageNames.put("wfprocess", "workflow_inbox" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("caseicon", "case" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("casedef", "case_definition" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("reportdef", "report_file" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("checkinnew", "checkin_new_doc" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("checkinexisting", "DocCheckedOutByCurrentUser" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("doc","doc" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("docpart","doc_part" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("undocheckout","Undo_CheckOut" + this.getLargeImageSuffix() + colorSuffix + ".png");
		
		imageNames.put("chevronlarge_r","ChevronLargeE" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("chevronlarge_l","ChevronLargeW" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("plus","Plus" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("edit_on", "Edit_On" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("edit_off", "Edit_Off" + this.getLargeImageSuffix() + colorSuffix + ".png");
		// editdoc reuses the Edit_On file instead of a separate image.
		imageNames.put("editdoc", "Edit_On" + this.getLargeImageSuffix() + colorSuffix + ".png");
	    
		imageNames.put("trashbin","trashbin" + this.getLargeImageSuffix() + colorSuffix + ".png");
		
		imageNames.put("arrowup","up" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("arrowbold_r","ArrowBoldE" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("arrowbold_l","ArrowBoldW" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("manual_linked_doc", "manual_linked_doc" + this.getLargeImageSuffix() + colorSuffix + ".png");
	    imageNames.put("automatic_linked_doc", "automatic_linked_doc" + this.getLargeImageSuffix() + colorSuffix + ".png");
	    imageNames.put("linked_workflow", "linked_workflow" + this.getLargeImageSuffix() + colorSuffix + ".png");
	    
	    // Navigation images carry no color suffix, and icon and splash use the medium size, giving
	    // for example Search_76x76.png and Icon_48x48.png.
	    imageNames.put("retrieve", "Search" + this.getLargeImageSuffix() + ".png");
		imageNames.put("workflow","workflow" + this.getLargeImageSuffix() + ".png");
		imageNames.put("camera","CameraSLR" + this.getLargeImageSuffix() + ".png");
		imageNames.put("reports","reports_navbar" + this.getLargeImageSuffix() + ".png");
		imageNames.put("settings","Cog" + this.getLargeImageSuffix() + ".png");
		imageNames.put("document","DocumentLight" + this.getLargeImageSuffix() + ".png");
		imageNames.put("indexdata","ListIndexed" + this.getLargeImageSuffix() + ".png");
		imageNames.put("actions","workflow" + this.getLargeImageSuffix() + ".png");
		imageNames.put("docactions","DocumentActions" + this.getLargeImageSuffix() + ".png");
		imageNames.put("personsingle","PersonIconicSingle" + this.getLargeImageSuffix() + ".png");
		
		imageNames.put("icon","Icon" + this.getMediumImageSuffix() + ".png");
		imageNames.put("splash","Default" + this.getMediumImageSuffix() + ".png");
		
		imageNames.put("arrow_r","ArrowBoldE" + this.getLargeImageSuffix() + colorSuffix + ".png");
		imageNames.put("arrow_l","ArrowBoldW" + this.getLargeImageSuffix() + colorSuffix + ".png");
		
		imageNames.put("dot","Dot_512x512.png");
		imageNames.put("logo","Logo" + getLogoSuffix() + colorSuffix + ".png");
		
		// Only the two checked-out markers use the small suffix; every other colored image uses
		// the large one.
		imageNames.put("checkedoutbycurrentuser","CheckedOutByCurrentUser" + this.getSmallImageSuffix() + colorSuffix + ".png");
	    imageNames.put("checkedoutbyotheruser","CheckedOutByOtherUser" + this.getSmallImageSuffix() + colorSuffix + ".png");
	    imageNames.put("doccheckedoutbycurrentuser", "DocCheckedOutByCurrentUser" + this.getLargeImageSuffix() + colorSuffix + ".png");
	    imageNames.put("doccheckedoutbyotheruser","DocCheckedOutByOtherUser" + this.getLargeImageSuffix() + colorSuffix + ".png");
	}
	
	/**
	 * 72 here, where the Android and Win8 themes return 0.
	 */
	@Override
	public int getImageSetVersion()
	{
		return 72;
	}

	@Override
	public String getBodyCssClass() {
		return "bodywp8";
	}

	@Override
	public String getPreviewCssClass()
	{
		return "divcenteredpreviewwp8";
	}

	@Override
	public String getLogoCssClass() {
		return "divcenteredlogowp8";
	}

	/**
	 * Not touch enabled but compact, and the font size comes from the shared Styles.maxRows.
	 */
	@Override
	public boolean isTouchEnabled()
	{
		return false;
	}

	@Override
	public boolean isCompact()
	{
		return true;
	}

	@Override
	public int getFontSize()
	{
		return Styles.maxRows;
	}
	
	/**
	 * Public accessors for the suffix fields, letting subclasses such as Wp8ExtendedTheme reuse
	 * the same sizes; each returns null before loadDefaults.
	 */
	public String getLargeImageSuffix()
	{
		return largeImageSuffix;
	}

	
	public String getMediumImageSuffix()
	{
		return mediumImageSuffix;
	}

	
	public String getSmallImageSuffix()
	{
		return smallImageSuffix;
	}

	public String getLogoSuffix()
	{
		return logoSuffix;
	}
}
