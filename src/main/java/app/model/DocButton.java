/*
 * Action button whose ActionChoiceModel is built for a given type and seeded with the session's
 * command text as its token; the model's config is exposed as the DocSource.
 */
package app.model;

import app.docs.DocConfig;
import app.docs.DocSource;
import app.session.SessionState;
import ui3.ChildInsertListener;

public abstract class DocButton
extends ActionButton
implements DocSource
{
    public DocButton(int type)
    {
        super(new ActionChoiceModel(type));

        ((ActionChoiceModel)super.model).setToken(SessionState.getInstance().getCommandText());
    }

    public DocButton(DocButton severed)
    {
        super(severed);
    }

    public ChildInsertListener createListener()
    {
        return new DocButtonListener(this);
    }

    /**
     * Returns the model's own config object.
     */
    public DocConfig getConfig()
    {
        return ((ActionChoiceModel)super.model).getConfig();
    }
}
