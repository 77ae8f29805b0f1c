/*
 * A ButtonModel that owns a DocConfig built from a type code and serves it as its DocSource;
 * tokens are written straight into that config.
 */
package app.model;

import app.docs.DocConfig;
import app.docs.DocSource;

public class ActionChoiceModel
extends ButtonModel
implements DocSource
{
    private final DocConfig config;

    public ActionChoiceModel(int type)
    {
        super();

        this.config = new DocConfig(type);

        super.setCaption("actionviewwithcoice");
    }

    private ActionChoiceModel(ActionChoiceModel severed)
    {
        super(severed);

        // Only the source's type is passed to the new config; the source's token is not handed
        // over.
        this.config = new DocConfig(severed.config.getType());
    }

    public Model copy()
    {
        return new ActionChoiceModel(this);
    }

    public void setToken(String token)
    {
        this.config.setToken(token);
    }

    public DocConfig getConfig()
    {
        return this.config;
    }
}
