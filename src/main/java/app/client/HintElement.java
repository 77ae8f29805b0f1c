/*
 * Adds linecount and hinttext handlers on top of the inherited value handler; both write into the
 * model returned by getTarget.
 */
package app.client;

import app.model.AbstractStyledModel;

public abstract class HintElement extends ValueTextElement {
    public HintElement() {
        registerHandler("linecount", new LineCountHandler(this));
        registerHandler("hinttext", new HintTextHandler(this));
    }

    public abstract AbstractStyledModel getTarget();
}
