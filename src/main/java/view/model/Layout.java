package view.model;

/**
 * Marker for the page layouts ViewFactory.create hands out (the AutoSizeView family).
 */
public interface Layout {
}
