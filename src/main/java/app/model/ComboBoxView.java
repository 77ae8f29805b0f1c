/*
 * Shows a ComboModel's text in a ComboElement and feeds element events back through a
 * ComboBoxListener created for each view. The element is built lazily once, with the current text
 * and scaling factor. The listener is attached at that point and removed in dispose before the
 * element is detached. comboOpen and editable together decide whether the listener treats an edit
 * as manual.
 */
package app.model;

import app.controller.LogController;
import app.platform.Util;
import app.ui.ComboElement;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;

public class ComboBoxView
extends AbstractEditableMVC
implements StringModel
{
    final ComboBoxEventHandler handler;
    /**
     * False for the no-argument constructor, true when a ComboModel is passed to the public
     * constructor.
     */
    final boolean editable;
    /**
     * Percentage in the range 1 to 100, default 100; read only when the element is created.
     */
    int scalingFactor;
    boolean comboOpen;

    public ComboBoxView()
    {
        this(new ComboModel(), false);
    }

    public ComboBoxView(ComboBoxView severed)
    {
        super(severed);

        // A new listener bound to the copy, so events on the copy's element update the copy's
        // model.
        this.handler = new ComboBoxListener(this);
        this.scalingFactor = severed.scalingFactor;
        this.comboOpen = severed.comboOpen;
        this.editable = severed.editable;
    }

    public ComboBoxView(ComboModel comboModel)
    {
        this(comboModel, true);
    }

    ComboBoxView(ComboModel comboModel, boolean editable)
    {
        super(comboModel);

        this.handler = new ComboBoxListener(this);
        this.scalingFactor = 100;
        this.comboOpen = false;
        this.editable = editable;

        comboModel.setCaption("comboopen");
    }

    public void setScalingFactor(int scalingFactor)
    {
        // Values outside 1..100, such as 0 or 150, are logged and the previous factor is kept.
        if (scalingFactor > 0 && scalingFactor <= 100)
        {
            this.scalingFactor = scalingFactor;
        }
        else
        {
            LogController.getInstance().log(LogController.WARNING,
                                            "Ignoring scaling factor because it is out of range.");
        }
    }

    public void onEnabledChanged(boolean value)
    {
        // DUMMY
    }

    /**
     * Replaces the model text without notifying listeners or refreshing the element.
     */
    public void setText(String text)
    {
        ((ComboModel)model).addSelectedValue(text);
    }

    public ChildInsertListener createListener()
    {
        return null;
    }

    public boolean isValidState()
    {
        return true;
    }

    public void dispose()
    {
        if (this.element != null)
        {
            if (this.handler != null)
            {
                ((ComboElement)this.element).removeListener(this.handler);
            }

            ((ComboElement)this.element).detach();
        }

        super.dispose();
    }

    public void setComboOpen(boolean value)
    {
        this.comboOpen = value;
    }

    public LeafDisplayObject createElement()
    {
        if (this.element == null)
        {
            this.element = new ComboElement(Util.nextId(),
                                            ((ComboModel)this.model).getText(),
                                            this.scalingFactor);

            ((ComboElement)this.element).addListener(this.handler);
        }

        return this.element;
    }

    /**
     * Does nothing until createElement has run.
     */
    public void updateView()
    {
        if (this.element != null)
        {
            ((ComboElement)this.element).setLabel(((ComboModel)this.model).getText());
        }
    }

    public UIComponent copy()
    {
        return new ComboBoxView(this);
    }
}
