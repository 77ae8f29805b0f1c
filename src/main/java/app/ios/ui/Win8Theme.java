/*
 * Supplies the Win8 look: per-style constants that ignore the style id, a style id from display
 * size, ms-appx-web URLs for scripts, styles and images, HTML attribute strings, and the image
 * name table. getDefaultStyleId measures DisplayScreen, while loadDefaults sizes the logo from
 * EventDispatcher's screen values and picks icon suffixes from getScreenType(). getStyleIdFor maps
 * every style to 400.
 */
package app.ios.ui;

import app.platform.PlatformException;

import app.controller.LogController;
import app.shell.EventDispatcher;
import app.game.DisplayScreen;

public class Win8Theme extends ScalingStyles 
{

	/**
	 * One constant for every style id; getBaseHeight and getBaseMargin delegate here and so always
	 * match it.
	 */
	@Override
	public int getBaseWidth(int styleId)
    {
        return 0xFF000000;
	}
	
	@Override
	public int getBaseHeight(int styleId)
    {
        return getBaseWidth(styleId);
            }
	
	@Override
	public int getBasePadding(int styleId)
    {
        return 0xFFADFF2F;
    }
	
	@Override
	public int getBaseMargin(int styleId)
    {
        return getBaseWidth(styleId);
    }
	@Override
	public int getBaseBorder(int styleId)
	{
	    return 0xFFAAAAAA;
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
	    return 0xFFD3D3D3;
	}
	
	
	/**
	 * Runs initMetrics for its side effect before returning the fixed constant; no other getBase
	 * method in this class calls it.
	 */
	@Override
	public int getBaseSpacing(int styleId)
	{
		initMetrics();
		return 0xFF333333;
	}
	
	/**
	 * Uses the longer and shorter display sides, so orientation does not matter, and both sides
	 * must reach a tier. Example: 1920x1080 fails the first test because 1080 is below 1440, then
	 * passes the second, giving 80. Displays below the 1024x768 tier also get 70, the starting
	 * value.
	 */
	@Override
	public int getDefaultStyleId()
	{
		int styleId = 70;
		
		if(getDisplayMax() >= 1920 && getDisplayMin() >= 1440)
		{
			styleId = 90;
		}
		else if(getDisplayMax() >= 1440 && getDisplayMin() >= 1080)
		{
			styleId = 80;
		}
		else if(getDisplayMax() >= 1024 && getDisplayMin() >= 768)
		{
			styleId = 70;
		}
		
		return styleId;
	}
	
	/**
	 * Ignores both arguments, so every style name and display mode yields 400.
	 */
	@Override
	public int getStyleIdFor(int styleName, int displayMode)
	{
		return 400;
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
	 * Resources come from the app package through ms-appx-web URLs: scripts and styles from /res/,
	 * images from /content/ followed by the path from getResourceUrl, whose PlatformException
	 * passes to the caller.
	 */
	@Override
	public String getStyleSheetUrl() 
	{
		return "ms-appx-web:///res/styles.css";
	}

	@Override
	public String getScriptUrl() 
	{
		return "ms-appx-web:///res/scripts.js";
	}

	@Override
	public String getAssetUrl(String imageName) throws PlatformException 
	{
		return "ms-appx-web:///content/" + getResourceUrl(imageName);
	}
	
	/**
	 * Inline attribute text whose onclick handler returns false, which cancels the browser's
	 * default click action.
	 */
	@Override
	public String getEventAttributes()
	{
		return "onclick=\"return false;\"";
	}
	
	@Override
	public String getBorderAttributes()
	{
		return "border=\"0\"";
	}

	
	/**
	 * Only screen type 90 gets the 48/48/24 suffix set; every other value, unknown types included,
	 * takes the default set.
	 */
	@Override
	public void loadDefaults()
	{
		String largeImageSuffix;
		String mediumImageSuffix;
		String smallImageSuffix;
		
		switch(getScreenType())
		{
		case 90:
			largeImageSuffix = "_48x48";
			mediumImageSuffix = "_48x48";
			smallImageSuffix = "_24x24";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadWin8Images(): using image set 48");
			break;
		default:
			largeImageSuffix = "_32x32";
			mediumImageSuffix = "_36x36";
			smallImageSuffix = "_16x16";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadWin8Images(): using image set 32");
			break;
		}
		
		String logoSuffix;
		int minDimension = Math.min(EventDispatcher.screenHeight, EventDispatcher.screenWidth);
		int availableSpace = minDimension - getOffsetSize(minDimension, EventDispatcher.dpi);
		// The shorter EventDispatcher side minus getOffsetSize must exceed 675 or 450; for example
		// 800 minus 100 leaves 700, giving _672x177.
		if(availableSpace > 675)
			logoSuffix = "_672x177";
		else if(availableSpace > 450)
			logoSuffix = "_450x119";
		else
			logoSuffix = "_336x89";

		imageNames.put("icon","Icon" + largeImageSuffix + ".png");
		imageNames.put("splash","Default" + largeImageSuffix + ".png");
		
		// These images ignore the screen type and always use _76x76 files; addfiles is registered
		// only in this theme's table.
		imageNames.put("retrieve","Search" + "_76x76" + ".png");
		imageNames.put("workflow","workflow" + "_76x76" + ".png");
		imageNames.put("camera","CameraSLR" + "_76x76" + ".png");
		imageNames.put("reports","reports_navbar" + "_76x76" + ".png");
		imageNames.put("settings","Cog" + "_76x76" + ".png");
		imageNames.put("personsingle","PersonIconicSingle" + "_76x76" + ".png");
		imageNames.put("document","DocumentLight" + "_76x76" + ".png");
		imageNames.put("indexdata","ListIndexed" + "_76x76" + ".png");
		imageNames.put("actions","workflow" + "_76x76" + ".png");
		imageNames.put("docactions","DocumentActions" + "_76x76" + ".png");
		imageNames.put("addfiles","AddFiles" + "_76x76" + ".png");
		
		// Arrows and chevrons follow the medium suffix while the entries below use the large one,
		// so on the default set arrows are _36x36 and list icons _32x32.
		imageNames.put("chevronlarge_r","ChevronLargeE" + mediumImageSuffix + ".png");
		imageNames.put("chevronlarge_l","ChevronLargeW" + mediumImageSuffix + ".png");
		imageNames.put("arrow_r","ArrowBoldE" + mediumImageSuffix + ".png");
		imageNames.put("arrowbold_r","ArrowBoldE" + mediumImageSuffix + ".png");
		imageNames.put("arrow_l","ArrowBoldW" + mediumImageSuffix + ".png");
		imageNames.put("arrowbold_l","ArrowBoldW" + mediumImageSuffix + ".png");
		imageNames.put("trashbin","trashbin" + largeImageSuffix + ".png");
		
		imageNames.put("folder","folder_png" + largeImageSuffix + ".png");
		imageNames.put("category","category_png" + largeImageSuffix + ".png");
		
		imageNames.put("arrowup","up" + largeImageSuffix + ".png");
		imageNames.put("wfprocess", "workflow_inbox" + largeImageSuffix + ".png");
		imageNames.put("caseicon", "case" + largeImageSuffix + ".png");
		imageNames.put("casedef", "case_definition" + largeImageSuffix + ".png");
		imageNames.put("reportdef", "report_file" + largeImageSuffix + ".png");
		imageNames.put("checkinnew", "checkin_new_doc" + largeImageSuffix + ".png");
		imageNames.put("checkinexisting", "DocCheckedOutByCurrentUser" + largeImageSuffix + ".png");
		imageNames.put("doc","doc" + largeImageSuffix + ".png");
		imageNames.put("docpart","doc_part" + largeImageSuffix + ".png");
		imageNames.put("undocheckout","Undo_CheckOut" + largeImageSuffix + ".png");
		imageNames.put("plus","Plus" + largeImageSuffix + ".png");
		imageNames.put("edit_on", "EditTable_On" + largeImageSuffix + ".png");
	    imageNames.put("edit_off", "EditTable_Off" + largeImageSuffix + ".png");
	    imageNames.put("editdoc", "EditDoc" + largeImageSuffix + ".png");
	    imageNames.put("manual_linked_doc", "manual_linked_doc" + largeImageSuffix + ".png");
	    imageNames.put("automatic_linked_doc", "automatic_linked_doc" + largeImageSuffix + ".png");
	    imageNames.put("linked_workflow", "linked_workflow" + largeImageSuffix + ".png");
		
		imageNames.put("dot","Dot_512x512.png");
		imageNames.put("logo","Logo" + logoSuffix + ".png");
		
		// Only the two checked-out markers use the small suffix; the doc variants use the large
		// one.
		imageNames.put("checkedoutbycurrentuser","CheckedOutByCurrentUser" + smallImageSuffix + ".png");
	    imageNames.put("checkedoutbyotheruser","CheckedOutByOtherUser" + smallImageSuffix + ".png");
	    imageNames.put("doccheckedoutbycurrentuser", "DocCheckedOutByCurrentUser" + largeImageSuffix + ".png");
	    imageNames.put("doccheckedoutbyotheruser","DocCheckedOutByOtherUser" + largeImageSuffix + ".png");
	}
	
	@Override
	public int getImageSetVersion()
	{
		return 0;
	}

	@Override
	public String getBodyCssClass() {
		return "bodywin8";
	}
	
	@Override
	public String getPreviewCssClass()
	{
		return "divcenteredpreviewwin8";
	}

	@Override
	public String getLogoCssClass() {
		return "divcenteredlogowin8";
	}

	/**
	 * Touch enabled and compact, with a fixed font size of 10 instead of the Styles.maxRows value
	 * the Android and Wp8 themes read.
	 */
	@Override
	public boolean isTouchEnabled()
	{
		return true;
	}						
	
	@Override
	public boolean isCompact()
	{
		return true;
	}
	
	@Override
	public int getFontSize()
	{
		return 10;
	}
	
	/**
	 * Package-private helpers giving the larger and smaller DisplayScreen side for
	 * getDefaultStyleId.
	 */
	int getDisplayMax()
	{
		return Math.max(DisplayScreen.screenHeight, DisplayScreen.screenWidth);
	}
	
	int getDisplayMin()
	{
		return Math.min(DisplayScreen.screenHeight, DisplayScreen.screenWidth);
	}
}
