/*
 * Builds a menu view by returning a ListView as its model.
 */
package app.client;

import view.model.ListView;
import view.model.View2;

/**
 * Builds a "menuview": a list view in the bottom pane.
 */
public class MenuViewBuilder extends TransitionBase {

    @Override
    public View2 createModel() {
        return new ListView();
    }
}
