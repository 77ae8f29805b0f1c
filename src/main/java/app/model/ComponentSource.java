/*
 * Supplies a leaf display object together with a Vector of values.
 */
package app.model;

import java.util.Vector;
import ui3.LeafDisplayObject;

public interface ComponentSource
{
    public LeafDisplayObject getComponent();

    public Vector getValues();
}
