package app.ui2;

import app.form.DynamicFormListener;
import app.form.StaticFormListener;
import app.form.SwipeListener;
import app.ui.events.DialogEventListener;

/**
 * Interface UiListener
 * Listener interface for application user interface events
 * 
 */
public interface UiListener extends DynamicFormListener,
StaticFormListener,
SwipeListener, 
DialogEventListener
{

}
