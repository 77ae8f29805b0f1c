package app.model;

/* Provides methods to get
 * the id and the alias of a model.
 */
public interface Identifiable
{
    /**
     * updateModel implementations compare this id and accept only a model with an equal one.
     */
    public String getId();

    public String getAlias();
}
