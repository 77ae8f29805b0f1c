/*
 * Button model that carries a name and fires CodedEvents to its registered ChangeListeners. The
 * listener list and the hasId check come from AbstractPageElementModel2. fireEvent wraps each
 * event in a new ModelEvent whose source is this model, while holding the ApplicationController
 * class lock.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;

public abstract class ButtonModel extends AbstractPageElementModel2
{
    private String name;

    /**
     * A new button starts as required, with the caption "button".
     */
    public ButtonModel()
    {
        setRequired(true);
        setCaption("button");
    }

    public ButtonModel(ButtonModel abo)
    {
        super(abo);
        name = abo.name;
    }

    @Override
    public void updateModel(final Model newModel)
    {
        // Only a ButtonModel with an equal id is merged; a null own id throws
        // NullPointerException. The name is taken over before the superclass merges the rest.
        if (newModel instanceof ButtonModel && getId().equals(newModel.getId()))
        {
            name = ((ButtonModel) newModel).getName();
            super.updateModel(newModel);
        }
        else
            LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model AbstractButtonModel.");
    }
    
    public void setName(String name)
    {
        this.name = name;
    }

    // inform the listeners
    public void fireEvent(CodedEvent ce)
    {
        synchronized (ApplicationController.class)
        {
            // Listeners are called in the order they appear in the Vector, and each one gets its
            // own ModelEvent.
            Enumeration e = listeners.elements();
            while (e.hasMoreElements())
            {
                ChangeListener cl = (ChangeListener) e.nextElement();
                cl.onChange(new ModelEvent(ce, this));
            }
        }
    }

    @Override
    public void dispose()
    {
        name = null;
        super.dispose();
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean isValid()
    {
        return super.hasId();
    }
}
