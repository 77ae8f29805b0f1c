/*
 * Atomic page element controller backed by an AbstractPageElementModel whose view is a
 * LoadingIndicator; it has no listener and ignores enable changes and view updates.
 */
package app.model;

import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.LoadingIndicator;

public class PageElementMvc extends AbstractPageElementAtomicMVC {

    public PageElementMvc() {
        super(new AbstractPageElementModel());
    }

    public PageElementMvc(PageElementMvc m) {
        super(m);
    }

    @Override
    public void onEnabledChanged(boolean b) {
        // do nothing
    }

    @Override
    public ChildInsertListener createListener() {
        // No listener is created, so this element receives no UI events.
        return null;
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    @Override
    public LeafDisplayObject createElement() {
        // The indicator is built once with a fresh id; later calls return the same element.
        if (element == null) {
            element = new LoadingIndicator(Util.nextId());
        }
        return element;
    }

    @Override
    public void updateView() {
        // ignore
    }

    @Override
    public UIComponent copy() {
        return new PageElementMvc(this);
    }
}
