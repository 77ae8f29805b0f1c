/*
 * Marker for editable components that act as models; it adds no methods.
 */
package app.model;

public interface ComponentModel extends EditableComponent
{
}
