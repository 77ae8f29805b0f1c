package app.model;

import app.docs.DocConfig;
import app.docs.DocSource;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;

public class ActionDefaultModel
extends ImageModelBase 
implements DocSource
{
    private final DocConfig config;

    public ActionDefaultModel(int type)
    {
        super();

        super.setRequired(true);
        super.setCaption("actionviewwithdefault");

        this.config = new DocConfig(type);
    }

    public ActionDefaultModel(ActionDefaultModel severed)
    {
        super(severed);

        // Unlike ActionChoiceModel, a copy's config is built from the whole source config.
        this.config = new DocConfig(severed.config);
    }

    public Model copy()
    {
        return new ActionDefaultModel(this);
    }

    /**
     * The id is stored in the config, not set on the model.
     */
    public void setId(int id)
    {
        this.config.setId(id);
    }

    public void setToken(String token)
    {
        this.config.setToken(token);
    }

    public void fireEvent(CodedEvent event)
    {
        synchronized(this.listeners)
        {
            for (Enumeration e = this.listeners.elements(); e.hasMoreElements();)
            {
                // Each listener receives its own ModelEvent instance.
                final ModelEvent evt = new ModelEvent(event, this);

                ((ChangeListener)e.nextElement()).onChange(evt);
            }
        }
    }

    /**
     * The document number (the session record's key), kept as the start of the config's range.
     */
    public void setWidth(int width)
    {
        this.config.setStartIndex(width);
    }

    /**
     * The document version (the session record's limit), kept as the count of the config's range.
     */
    public void setHeight(int height)
    {
        this.config.setCount(height);
    }

    /**
     * The session's document text identifies the document, so it becomes the config's token.
     */
    public void setImageData(String data)
    {
        this.config.setToken(data);
    }

    public void setType(int type)
    {
        this.config.setType(type);
    }

    public DocConfig getConfig()
    {
        return this.config;
    }
}
