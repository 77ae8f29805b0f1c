/*
 * Marker for selectable string models; it adds no methods.
 */
package app.model;

public interface SelectableModel extends StringModel
{

}
