/*
 * Marker for field view models; it adds no methods.
 */
package app.model;

public interface FieldModel extends ViewModel
{
}
