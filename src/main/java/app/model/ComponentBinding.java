/*
 * Holds a leaf display object together with its value Vector, plus a reassignable UIComponent
 * reference. Both getters return the stored references themselves.
 */
package app.model;

import java.util.Vector;
import ui3.LeafDisplayObject;

public class ComponentBinding implements ComponentSource
{
    public UIComponent model;
    public final Vector values;
    public final LeafDisplayObject component;

    public ComponentBinding(UIComponent model, Vector values, LeafDisplayObject component)
    {
        this.model = model;
        this.values = values;
        this.component = component;
    }

    @Override
    public LeafDisplayObject getComponent()
    {
        return component;
    }

    @Override
    public Vector getValues()
    {
        return values;
    }
}
