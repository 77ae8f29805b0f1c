/*
 * Declares what a theme must answer: resource URLs, sizes derived from a screen dimension and dpi,
 * screen type, density, image set version, CSS class names for body, preview and logo, and touch
 * and compact flags.
 */
package app.ios.ui;

import app.platform.PlatformException;

public interface ThemeConstants
{

public String getScriptUrl();

public String getStyleSheetUrl();

public String getTemplateUrl();

public String getSpriteUrl();

/**
 * Only the two image URL methods declare PlatformException.
 */
public String getAssetUrl(String imageName) throws PlatformException;

public String getResourceUrl(String imageName) throws PlatformException;

public abstract int getMaxColumns();

/**
 * Unlike the other sizing methods, row height is keyed by screen type and image set version rather
 * than dimension and dpi.
 */
public abstract int getRowHeight(int screenType, int imageVersion);

public abstract int getOffsetSize(int dimension, int dpi);

public abstract int getPaddingSize(int dimension, int dpi);

public abstract int getMarginSize(int dimension, int dpi);

public abstract int getBorderWidth(int dimension, int dpi);

public abstract int getScreenType();

public abstract int getCellWidth(int dimension, int dpi);

public abstract int getGridSpacing(int dimension, int dpi);

public abstract int getIconSpacing(int dimension, int dpi);

public abstract int getImageSize(int dimension, int dpi);

public abstract int getTableWidth(int dimension, int dpi);

public abstract String getBorderAttributes();

public abstract String getEventAttributes();

public abstract int getDensity();

public abstract int getImageSetVersion();

public abstract String getBodyCssClass();

public abstract String getPreviewCssClass();

public abstract String getLogoCssClass();

public abstract boolean isTouchEnabled();

public abstract boolean isCompact();

public abstract int getFontSize();

}
