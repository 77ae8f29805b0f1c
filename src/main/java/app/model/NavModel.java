/*
 * Marker for navigation field models; it adds no methods.
 */
package app.model;

public interface NavModel extends FieldModel
{
}
