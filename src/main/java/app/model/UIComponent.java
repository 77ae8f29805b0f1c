/*
 * Contract for view controls: position, level, visibility and enabling, event matching by view
 * node, disposal, id changes, copying and access to a ComponentSource. ChangeNotifier treats a
 * true result from handleEvent as the component that owns the given node.
 */
package app.model;

import ui3.ViewNode;

public interface UIComponent
{
    public void setPosition(int align, int posId);

    public boolean handleEvent(ViewNode newNode);

    public void setEnabled(boolean enabled);

    public void setLevel(int level);

    public void setVisible(boolean visible);

    public void dispose();

    public void setId(String newId);

    public abstract String getName();

    public abstract UIComponent copy();

    public ComponentSource getComponentSource();
}
