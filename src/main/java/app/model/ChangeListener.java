/*
 * Callback that a model invokes with a ModelEvent when its state changes.
 */
package app.model;

import app.event.ModelEvent;

public interface ChangeListener
{
    public void onChange(ModelEvent me);
}
