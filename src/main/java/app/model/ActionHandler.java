/*
 * A document source and editable component that can also show a URI, failing with DocException.
 */
package app.model;

import app.controller.UriDataObject;
import app.docs.DocException;
import app.docs.DocSource;

public interface ActionHandler
extends DocSource,
        EditableComponent
{
    public void showUri(UriDataObject uri)
    throws DocException;
}
