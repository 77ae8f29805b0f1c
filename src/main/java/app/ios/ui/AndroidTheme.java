/*
 * Supplies the Android look: per-style constants, a style id taken from screen density, asset URLs
 * under the Android asset root, and the table of image file names. getStyleIdFor turns a style
 * name and display mode into an id from 100 to 104. Only ids 101, 102 and 103 are told apart by
 * any getBase method. loadDefaults fills the inherited imageNames table, taking size suffixes from
 * getScreenType() and a logo size from the usable short screen side. getBaseIndent and
 * getBaseSpacing call initMetrics before answering.
 */
package app.ios.ui;

import app.platform.PlatformException;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.shell.EventDispatcher;

public class AndroidTheme extends ScalingStyles
{
	/**
	 * Ids 101 and 102 share one constant, and every other id, including 100, 103 and 104 from
	 * getStyleIdFor, gets Styles.emptyTextId. getBaseHeight and getBaseMargin both delegate here,
	 * so a change here alters all three.
	 */
	@Override
	public int getBaseWidth(int styleId)
	{
		switch(styleId)
		{
		case 101:
		case 102:
			return 0xFF000000;
			
			default:
				return Styles.emptyTextId;
		}
	}
	
	@Override
	public int getBaseHeight(int styleId)
	{
		return getBaseWidth(styleId);
	}
	
	@Override
	public String getAssetUrl(String imageName) throws PlatformException
	{
		return "file:///android_asset/" + getResourceUrl(imageName);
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
	
	/**
	 * Id 102 gets its own constant; every other id, 101 included, keeps the default assigned
	 * before the switch.
	 */
	@Override
	public int getBaseBorder(int styleId)
	{
		int color = 0xFFAAAAAA;
		switch(styleId)
		{
		case 102:
			color = 0xFF777777;
			break;
		}
		return color;
	}
	
	/**
	 * Delegates to getBaseIndent, so font values equal indent values for each id and also run
	 * initMetrics first.
	 */
	@Override
	public int getBaseFont(int styleId)
	{
		return getBaseIndent(styleId);
	}
	
	@Override
	public int getBaseColumns(int styleId)
	{
		return Integer.MIN_VALUE;
	}
	
	
	/**
	 * initMetrics runs before the static Styles.textWidth is read, and that value is the answer
	 * for any id other than 101, 102 or 103. Id 103 yields 0; for example getStyleIdFor(x, 2)
	 * gives 103, so its indent is 0.
	 */
	@Override
	public int getBaseIndent(int styleId)
	{
		initMetrics();
		int color = Styles.textWidth;
		switch(styleId)
		{
		case 101:
			color = 0xFFD3D3D3;
			break;
		case 102:
			color = 0xFFAAAAAA;
			break;
		case 103:
			color = 0;
			break;
		}
		return color;
	}
	
	/**
	 * Calls initMetrics for its side effect, then returns one constant whatever the id.
	 */
	@Override
	public int getBaseSpacing(int styleId)
	{
		initMetrics();
		return 0xFF333333;
	}
	
	/**
	 * Sorts EventDispatcher.dpi into five buckets with exclusive upper bounds 140, 210, 280 and
	 * 350, returning 0, 10, 20, 30 or 40. Example: dpi 240 gives 20, while dpi exactly 280 gives
	 * 30. Screen width, height and the DeviceInfo density are only logged and do not change the
	 * result.
	 */
	@Override
	public int getDefaultStyleId()
	{
		int densitySize = EventDispatcher.dpi;
		LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): screen width = " + EventDispatcher.screenWidth);
		LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): screen height = " + EventDispatcher.screenHeight);
		LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): density = " + EventDispatcher.dpi);
		LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): diag size in inch = " + DeviceInfo.getDensity() / 16.0);
		
		int screenType;
		if(densitySize < 140)
		{
			screenType = 0;
			LogController.getInstance().log(LogController.TRACE,"UIConstants.AndroidHandler.getScreenType(): screen classified as low res");
		}
		else if(densitySize < 210)
		{
			screenType = 10;
			LogController.getInstance().log(LogController.TRACE,"UIConstants.AndroidHandler.getScreenType(): screen classified as medium res");
		}
		else if(densitySize < 280)
		{
			screenType = 20;
			LogController.getInstance().log(LogController.TRACE,"UIConstants.AndroidHandler.getScreenType(): screen classified as high res");
		}
		else if(densitySize < 350)
		{
			screenType = 30;
			LogController.getInstance().log(LogController.TRACE,"UIConstants.AndroidHandler.getScreenType(): screen classified as high res");
		}
		else
		{
			screenType = 40;
			LogController.getInstance().log(LogController.TRACE,"UIConstants.AndroidHandler.getScreenType(): screen classified as extra high res");
		}
		
		return screenType;
	}
	
	/**
	 * Display modes 0 and 1 map style names 0, 1, 2 and 3 to 101, 104, 102 and 104; display mode 2
	 * gives 103 for any name; any other name or mode keeps 100. Example: name 3 in mode 1 gives
	 * 104, which the getBase methods treat like any unlisted id.
	 */
	@Override
	public int getStyleIdFor(int styleName, int displayMode)
	{
		int styleId = 100;
		switch(displayMode)
		{
		case 0:
		case 1:
			switch(styleName)
			{
			case 0:
				styleId = 101;
				break;
			case 1:
			case 3:
				styleId = 104;
				break;
			case 2:
				styleId = 102;
				break;
			}
			break;
		case 2:
			styleId = 103;
			break;
		}
		return styleId;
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
	 * The three suffixes are chosen together, so large, medium and small images always come from
	 * one matching set. Each file name is base name plus suffix plus ".png", stored under a
	 * logical key.
	 */
	@Override
	public void loadDefaults()
	{
		String largeImageSuffix;
		String mediumImageSuffix;
		String smallImageSuffix;
		
		// Screen types 0, 20, 30 and 40 have their own sets; any other value, 10 included, falls
		// to the default 48/32/16 set. Example: type 30 gives Search_96x96.png, Plus_64x64.png and
		// CheckedOutByCurrentUser_32x32.png.
		switch(getScreenType())
		{
		case 0:
			largeImageSuffix = "_36x36";
			mediumImageSuffix = "_24x24";
			smallImageSuffix = "_12x12";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): using image set 36");
			break;
		case 20:
			largeImageSuffix = "_72x72";
			mediumImageSuffix = "_48x48";
			smallImageSuffix = "_24x24";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): using image set 72");
			break;
		case 30:
			largeImageSuffix = "_96x96";
			mediumImageSuffix = "_64x64";
			smallImageSuffix = "_32x32";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): using image set 72");
			break;
		case 40:
			largeImageSuffix = "_144x144";
			mediumImageSuffix = "_96x96";
			smallImageSuffix = "_48x48";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): using image set 72");
			break;
			default:
			largeImageSuffix = "_48x48";
			mediumImageSuffix = "_32x32";
			smallImageSuffix = "_16x16";
			LogController.getInstance().log(LogController.TRACE,"UIConstants.loadAndroidImages(): using image set 48");
			break;
		}
		
		String logoSuffix;
		// The logo is sized from the shorter screen side less getOffsetSize for that side and dpi.
		// The tests are strict: 720 minus an offset of 45 leaves 675, which is not above 675, so
		// _450x119 is chosen.
		int minDimension = Math.min(EventDispatcher.screenHeight, EventDispatcher.screenWidth);
		int availableSpace = minDimension - getOffsetSize(minDimension, EventDispatcher.dpi);
		if(availableSpace > 675)
			logoSuffix = "_672x177";
		else if(availableSpace > 450)
			logoSuffix = "_450x119";
		else
			logoSuffix = "_336x89";
		
		imageNames.put("icon","Icon" + largeImageSuffix + ".png");
		imageNames.put("splash","Default" + largeImageSuffix + ".png");
		imageNames.put("retrieve","Search" + largeImageSuffix + ".png");
		imageNames.put("workflow","workflow" + largeImageSuffix + ".png");
		imageNames.put("camera","CameraSLR" + largeImageSuffix + ".png");
		imageNames.put("reports","reports_navbar" + largeImageSuffix + ".png");
		imageNames.put("settings","Cog" + largeImageSuffix + ".png");
		imageNames.put("personsingle","PersonIconicSingle" + largeImageSuffix + ".png");
		imageNames.put("document","DocumentLight" + largeImageSuffix + ".png");
		imageNames.put("indexdata","ListIndexed" + largeImageSuffix + ".png");
		// Several keys share one file: actions reuses the workflow image, and arrow_r and arrow_l
		// reuse the bold arrow images.
		imageNames.put("actions","workflow" + largeImageSuffix + ".png");
		imageNames.put("docactions","DocumentActions" + largeImageSuffix + ".png");
		imageNames.put("chevronlarge_r","ChevronLargeE" + largeImageSuffix + ".png");
		imageNames.put("chevronlarge_l","ChevronLargeW" + largeImageSuffix + ".png");
		imageNames.put("arrow_r","ArrowBoldE" + largeImageSuffix + ".png");
		imageNames.put("arrowbold_r","ArrowBoldE" + largeImageSuffix + ".png");
		imageNames.put("arrow_l","ArrowBoldW" + largeImageSuffix + ".png");
		imageNames.put("arrowbold_l","ArrowBoldW" + largeImageSuffix + ".png");
		
		imageNames.put("plus","Plus" + mediumImageSuffix + ".png");
		imageNames.put("undocheckout","Undo_CheckOut" + mediumImageSuffix + ".png");
		imageNames.put("folder","folder_png" + mediumImageSuffix + ".png");
		imageNames.put("category","category_png" + mediumImageSuffix + ".png");
		imageNames.put("trashbin","trashbin" + mediumImageSuffix + ".png");
		imageNames.put("arrowup","up" + mediumImageSuffix + ".png");
		imageNames.put("wfprocess", "workflow_inbox" + mediumImageSuffix + ".png");
		imageNames.put("caseicon", "case" + mediumImageSuffix + ".png");
		imageNames.put("casedef", "case_definition" + mediumImageSuffix + ".png");
		imageNames.put("reportdef", "report_file" + mediumImageSuffix + ".png");
		imageNames.put("checkinnew", "checkin_new_doc" + mediumImageSuffix + ".png");
		imageNames.put("checkinexisting", "DocCheckedOutByCurrentUser" + mediumImageSuffix + ".png");
		imageNames.put("doc","doc" + mediumImageSuffix + ".png");
		imageNames.put("docpart","doc_part" + mediumImageSuffix + ".png");
		imageNames.put("edit_on", "EditTable_On" + mediumImageSuffix + ".png");
	    imageNames.put("edit_off", "EditTable_Off" + mediumImageSuffix + ".png");
	    imageNames.put("editdoc", "EditDoc" + mediumImageSuffix + ".png");
	    imageNames.put("manual_linked_doc", "manual_linked_doc" + mediumImageSuffix + ".png");
	    imageNames.put("automatic_linked_doc", "automatic_linked_doc" + mediumImageSuffix + ".png");
	    imageNames.put("linked_workflow", "linked_workflow" + mediumImageSuffix + ".png");
		
		// The dot image has one fixed size whatever the screen type.
		imageNames.put("dot","Dot_512x512.png");
		imageNames.put("logo","Logo" + logoSuffix + ".png");
		
		// The two checked-out markers take the small suffix, while their doc counterparts and
		// checkinexisting use medium DocCheckedOut files.
		imageNames.put("checkedoutbycurrentuser","CheckedOutByCurrentUser" + smallImageSuffix + ".png");
	    imageNames.put("checkedoutbyotheruser","CheckedOutByOtherUser" + smallImageSuffix + ".png");
	    imageNames.put("doccheckedoutbycurrentuser", "DocCheckedOutByCurrentUser" + mediumImageSuffix + ".png");
	    imageNames.put("doccheckedoutbyotheruser","DocCheckedOutByOtherUser" + mediumImageSuffix + ".png");
	}
	
	/**
	 * 0 here, where Wp8Theme returns 72.
	 */
	@Override
	public int getImageSetVersion()
	{
		return 0;
	}

	@Override
	public String getBodyCssClass() {
		return "bodyand";
	}
	
	@Override
	public String getPreviewCssClass()
	{
		return "divcenteredpreviewand";
	}

	@Override
	public String getLogoCssClass() {
		return "divcenteredlogoand";
	}

	@Override
	public boolean isTouchEnabled()
	{
		return true;
	}						
	
	@Override
	public boolean isCompact()
	{
		return false;
	}
	
	/**
	 * Read from the shared Styles.maxRows field, not a constant.
	 */
	@Override
	public int getFontSize()
	{
		return Styles.maxRows;
	}
	
}
