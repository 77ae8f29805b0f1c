/*
 * Model that also provides items, by joining Model and ItemsProvider.
 */
package app.model;

public interface ViewModel extends Model, ItemsProvider
{
}
