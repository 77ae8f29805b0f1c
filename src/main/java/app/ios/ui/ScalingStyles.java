/*
 * Abstract theme base that turns each sizing query into a subclass hook. A size and density are
 * first mapped to a style id by getStyleIdFor, and that id picks the per-style value. Most size
 * getters first call initMetrics, which fills the static metric fields in Styles once, using
 * Integer.MIN_VALUE as the not-yet-set marker. String getters return fixed names, image names come
 * from the imageNames table, and getOffsetSize is the only getter that computes its result from
 * the density.
 */
package app.ios.ui;

import app.platform.PlatformException;
import ui3.DelegatingBox;
import ui3.HeaderScrollDisplay;
import ui3.TableCell;

import java.util.Hashtable;

/**
 * Base theme: caches shared metrics and lets subclasses supply the per-style sizes.
 * @see ThemeConstants
 */
public abstract class ScalingStyles implements ThemeConstants {

	public final Hashtable imageNames = new Hashtable();
	final int styleVersion;

	/**
	 * The abstract getDefaultStyleId and loadDefaults run here, before any subclass field
	 * initialisers, so overrides must not depend on subclass instance fields.
	 */
	public ScalingStyles() {
		super();
		styleVersion = getDefaultStyleId();
		loadDefaults();
	}

	public abstract void loadDefaults();
	
	@Override
	public int getScreenType() {
		return styleVersion;
	}
	
	public abstract int getDefaultStyleId();

	public abstract int getDefaultWidth();

	public abstract int getDefaultHeight();

	public abstract int getStyleIdFor(int logicalSize, int density);

	public abstract int getBaseWidth(int styleVersion);

	
	@Override
	public int getImageSize(int size, int density) {
		// The size and density only choose the style id; the value itself comes from getBaseWidth
		// for that id.
		initMetrics();
		return getBaseWidth(getStyleIdFor(size, density));
	}
	
	@Override
	public String getResourceUrl(String id) throws PlatformException {
		// A missing id throws PlatformException instead of returning null.
		String s = (String)imageNames.get(id);
		if(s == null) {
			throw new PlatformException("Could not get image file name for image type " + id);
		}
		return s;
	}
	
	@Override
	public int getDensity() {
		initMetrics();
		return getDefaultHeight();
	}

	public abstract int getBaseHeight(int styleVersion);

	@Override
	public int getPaddingSize(int size, int density) {
		initMetrics();
		return getBaseHeight(getStyleIdFor(size, density));
	}
	
	@Override
	public int getMaxColumns() {
		initMetrics();
		return getDefaultWidth();
	}

	public abstract int getBasePadding(int styleVersion);

	@Override
	public int getMarginSize(int size, int density) {
		initMetrics();
		return getBasePadding(getStyleIdFor(size, density));
	}

	public abstract int getBaseMargin(int styleVersion);

	
	@Override
	public int getRowHeight(int size, int density) {
		initMetrics();
		return getBaseMargin(getStyleIdFor(size, density));
	}

	@Override
	public String getScriptUrl() {
		return "scripts.js";
	}

	public abstract int getBaseBorder(int styleVersion);

	
	@Override
	public int getCellWidth(int size, int density) {
		initMetrics();
		return getBaseBorder(getStyleIdFor(size, density));
	}
	
	@Override
	public String getStyleSheetUrl() {
		return "styles.css";
	}

	public abstract int getBaseFont(int styleVersion);

	
	@Override
	public int getIconSpacing(int size, int density) {
		initMetrics();
		return getBaseFont(getStyleIdFor(size, density));
	}

	@Override
	public String getSpriteUrl() {
		return "divcenteredtext";
	}
	
	public abstract int getBaseColumns(int styleVersion);

	
	@Override
	public int getGridSpacing(int size, int density) {
		initMetrics();
		return getBaseColumns(getStyleIdFor(size, density));
	}

	@Override
	public String getTemplateUrl() {
		return "imgcenteredpreview";
	}

	public abstract int getBaseIndent(int styleVersion);

	
	@Override
	public int getTableWidth(int size, int density) {
		initMetrics();
		return getBaseIndent(getStyleIdFor(size, density));
	}

	@Override
	public String getEventAttributes() {
		return "";
	}

	public abstract int getBaseSpacing(int styleVersion);

	
	@Override
	public int getBorderWidth(int size, int density) {
		initMetrics();
		return getBaseSpacing(getStyleIdFor(size, density));
	}

	@Override
	public String getBorderAttributes() {
		return "";
	}

	@Override
	public int getOffsetSize(int size, int density) {
		// Example with integer division: size 200 at density 160 gives 30*200/100 = 60, under the
		// cap of 320; at density 100 it gives 20*200/100 = 40 with no cap; size 1000 at density
		// 120 gives 300, capped to 240.
		int divisor = density >= 120 ? 30 : 20;
		// cap the result at twice the density for high densities
		return density >= 120 ? Math.min(divisor * size / 100, density * 2) : (divisor * size / 100);
	}
	
	/**
	 * Each shared field is fetched only while it still holds the Integer.MIN_VALUE marker, so
	 * repeated calls do no work; Styles.reset restores the markers to force a refetch.
	 */
	public void initMetrics() {
		// fetch the shared metrics once if not yet set
		if(Styles.textWidth == Integer.MIN_VALUE) {
			Styles.textWidth = new HeaderScrollDisplay(-1).getBackgroundColor();
		}
		if(Styles.imageWidth == Integer.MIN_VALUE) {
			Styles.imageWidth = new DelegatingBox(-1).getBackgroundColor();
		}


		if(Styles.textHeight == Integer.MIN_VALUE) {
			Styles.textHeight = new HeaderScrollDisplay(-1).getHeaderColor();
		}
		if(Styles.imageHeight == Integer.MIN_VALUE) {
			Styles.imageHeight = new DelegatingBox(-1).getHeaderColor();
		}

		// Width and height come from one TableCell, so both are refetched together when either is
		// unset.
		if(Styles.screenWidth == Integer.MIN_VALUE || Styles.screenHeight == Integer.MIN_VALUE) {
			TableCell cell = new TableCell(-1);
			Styles.screenWidth = cell.getMarginBottom();
			Styles.screenHeight = cell.getPadding();
		}
	}

}
