/*
 * Marker for list view models; it adds nothing to ViewModel.
 */
package app.model;

public interface ListModel extends ViewModel
{
}
