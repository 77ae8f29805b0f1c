/*
 * Callback that receives a ModelEventSource when its result is reported.
 */
package app.model;

import app.event.ModelEventSource;

public interface ResultListener
{

    public void onResult(ModelEventSource source);

}
