/*
 * Static facade over a lazily chosen ThemeConstants backend: most getters just forward to the
 * theme, and the *ForStyle methods first translate a table style name into 0, 1 or 2 and pass it
 * as the density argument. Name-to-int tables for table styles, alignments, font styles and font
 * sizes are filled in the static block and refilled by reset. The metric fields start at
 * Integer.MIN_VALUE as an unset marker and are filled by ScalingStyles.initMetrics; reset returns
 * them and the backend to their start values so the next call fetches them again.
 */
package app.ios.ui;

import app.controller.DeviceInfo;
import app.platform.PlatformException;
import ui3.TableElement;
import ui3.TextElement;

import java.util.Hashtable;

/**
 * Acts as a repository of styles...
 * 
 */
public class Styles {

	/**
	 * Integer.MIN_VALUE means not yet fetched; ScalingStyles.initMetrics checks for it before
	 * filling the field.
	 */
	static int textWidth = Integer.MIN_VALUE;
	static int textHeight = Integer.MIN_VALUE;
	static int imageWidth = Integer.MIN_VALUE;
	static int imageHeight = Integer.MIN_VALUE;
	static int screenWidth = Integer.MIN_VALUE;
	static int screenHeight = Integer.MIN_VALUE;
	static int maxRows = 100;
	
	public static int defaultScale = 1;
	
	// parsers
	static final Hashtable tableStyles = new Hashtable();
	static ThemeConstants backend = null;
	static final Hashtable alignments = new Hashtable();
	static final Hashtable fontStyles = new Hashtable();
	static final Hashtable fontSizes = new Hashtable();

	/**
	 * Computed once when the class loads; reset repeats these constructor calls but cannot
	 * reassign these final fields.
	 */
	static final int emptyImageId = new TableElement(-1, new int[100]).getBackgroundColor();
	static final int emptyTextId = new TextElement(-1, "").getTextColor(); 
	
	static {
		// table styles
		tableStyles.put("default", new Integer(0));
		tableStyles.put("tableonly", new Integer(1));
		tableStyles.put("transparent", new Integer(2));

		// set default alignment constants
		alignments.put("left", new Integer(0));
		alignments.put("center", new Integer(1));
		alignments.put("right", new Integer(2));
		// Vertical names reuse the horizontal values: top shares 0 with left and bottom shares 2
		// with right.
		alignments.put("top", new Integer(0));
		alignments.put("bottom", new Integer(2));
		
		// set font styles
		fontStyles.put("default", new Integer(0));
		// Values are distinct powers of two.
		fontStyles.put("bold", new Integer(1));
		fontStyles.put("italic", new Integer(2));
		fontStyles.put("underlined", new Integer(4));

		// Each size is double the previous one, from 4 up to 64.
		fontSizes.put("tiny", new Integer(4));
		fontSizes.put("small", new Integer(8));
		fontSizes.put("medium", new Integer(16));
		fontSizes.put("large", new Integer(32));
		fontSizes.put("huge", new Integer(64));
	}
	
	/**
	 * Scale a size for the given density
	 */
	public static int scaleSize(int size, int density) {
		// Delegates to getOffsetSize; for ScalingStyles themes the density alone sets the factor,
		// e.g. size 50 at density 160 gives 30*50/100 = 15.
		return getTheme().getOffsetSize(size, density);
	}

	/**
	 * Scale a size to the logical size of an item using a table style
	 */
	public static int scaleSizeForStyle(int size, String style) {
		// Example: style "tableonly" maps to 1, so this returns getImageSize(size, 1); an unknown
		// style name makes the lookup null, and unboxing it throws NullPointerException.
		return getTheme().getImageSize(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	public static int parseFontSize(String size) {
		// An unknown size name likewise throws NullPointerException on unboxing.
		return ((Integer)fontSizes.get(size)).intValue();
	}
	
	/**
	 * Puts every static setting back to its class-load value; put replaces the existing entries,
	 * so the tables end with the same keys and values.
	 */
	public static void reset() {
		textWidth = Integer.MIN_VALUE;
		textHeight = Integer.MIN_VALUE;
		imageWidth = Integer.MIN_VALUE;
		imageHeight = Integer.MIN_VALUE;
		screenWidth = Integer.MIN_VALUE;
		screenHeight = Integer.MIN_VALUE;
		maxRows = 100;
		
		defaultScale = 1;
		
		// Clearing the backend makes the next getTheme call choose and construct a theme again.
		backend = null;
		
		new TableElement(-1, new int[100]).getBackgroundColor();
		new TextElement(-1, "").getTextColor(); 
		
		// table styles
		tableStyles.put("default", new Integer(0));
		tableStyles.put("tableonly", new Integer(1));
		tableStyles.put("transparent", new Integer(2));

		// set default alignment constants
		alignments.put("left", new Integer(0));
		alignments.put("center", new Integer(1));
		alignments.put("right", new Integer(2));
		alignments.put("top", new Integer(0));
		alignments.put("bottom", new Integer(2));
		
		// set font styles
		fontStyles.put("default", new Integer(0));
		fontStyles.put("bold", new Integer(1));
		fontStyles.put("italic", new Integer(2));
		fontStyles.put("underlined", new Integer(4));

		fontSizes.put("tiny", new Integer(4));
		fontSizes.put("small", new Integer(8));
		fontSizes.put("medium", new Integer(16));
		fontSizes.put("large", new Integer(32));
		fontSizes.put("huge", new Integer(64));
	}
	
	public static int getHeightForStyle(int size, String style) {
		// Same name lookup as scaleSizeForStyle; for ScalingStyles themes the result is
		// getBaseHeight of the chosen style id.
		return getTheme().getPaddingSize(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	/**
	 * Return the attributes for font style
	 * @param name
	 * @return
	 */
	public static int parseFontStyle(String name) {
		return ((Integer)fontStyles.get(name)).intValue();
	}
	
	public static int getMaxLines() {
		// For a ScalingStyles theme this is the style id fixed in its constructor.
		return getTheme().getScreenType();
	}
	
	public static int getWidthForStyle(int size, String style) {
		return getTheme().getMarginSize(size, ((Integer)tableStyles.get(style)).intValue());
	}

	/**
	 * Returns the attributes for text alignment
	 * @param name
	 * @return
	 */
	public static int parseAlignment(String name) {
		return ((Integer)alignments.get(name)).intValue();
	}
	
	public static int getPaddingForStyle(int size, String style) {
		return getTheme().getRowHeight(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	public static String getImageFile(String id) throws PlatformException {
		return getTheme().getResourceUrl(id);
	}
	
	public static boolean isSupported() {
		return getTheme().isTouchEnabled();
	}
	
	public static int getDefaultLineHeight() {
		return getTheme().getDensity();
	}

	public static int getMarginForStyle(int size, String style) {
		return getTheme().getCellWidth(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	public static String getStyleFile(String id) throws PlatformException {
		return getTheme().getAssetUrl(id);
	}
	
	public static int getLineCount() {
		return getTheme().getMaxColumns();
	}
	
	public static int getSpacingForStyle(int size, String style) {
		return getTheme().getGridSpacing(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	public static int getColumnCount() {
		return getTheme().getFontSize();
	}

	public static int getSizeForStyle(int size, String style) {
		return getTheme().getIconSpacing(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	public static int getIndentForStyle(int size, String style) {
		return getTheme().getTableWidth(size, ((Integer)tableStyles.get(style)).intValue());
	}
	
	public static String getScriptFileName() {
		return getTheme().getScriptUrl();
	}
	
	public static int getBorderForStyle(int size, String style) {
		return getTheme().getBorderWidth(size, ((Integer)tableStyles.get(style)).intValue());
	}

	public static String getStyleFileName() {
		return getTheme().getStyleSheetUrl();
	}
	
	public static String getSpecialClass() {
		return getTheme().getBodyCssClass();
	}

	public static String getCenteredTextClass() {
		return getTheme().getSpriteUrl();
	}
	
	public static String getEmptyClass() {
		return getTheme().getPreviewCssClass();
	}

	public static String getEmptyTextClass() {
		return getTheme().getLogoCssClass();
	}
	
	public static String getImageCenteredClass() {
		return getTheme().getTemplateUrl();
	}
	
	public static String getHeaderClass() {
		return getTheme().getEventAttributes();
	}
	
	public static String getFooterClass() {
		return getTheme().getBorderAttributes();		
	}
	
	public static int getMaxRows() {
		return getTheme().getImageSetVersion();
	}

	public static boolean isFontScaled() {
		return getTheme().isCompact();
	}

	
	/** Lazily picks the theme for the current platform and density. */
	static ThemeConstants getTheme() {
		// The choice is made only on the first call after class load or reset; later calls return
		// the same instance.
		if(backend == null) {
			// Platform id 2 gets one theme, ids 3 and 4 each pick between two themes by
			// DeviceInfo.isHighDensity, and any other id falls back to AndroidTheme.
			switch(DeviceInfo.getPlatformId()) {
				case 2 : backend = new IosThemeSettings(); break;
				case 3 :
					if(DeviceInfo.isHighDensity()) {
						backend = new Win8Theme();
					} else {
						backend = new Wp8Theme();
					}
					break;
				case 4 :
					if(DeviceInfo.isHighDensity()) {
						backend = new Win8ThemeVariant();
					} else {
						backend = new Wp8ExtendedTheme();
					}
					break;
				default : backend = new AndroidTheme();
			}
		}
		return backend;
	}
}
