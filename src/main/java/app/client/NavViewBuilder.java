/*
 * Builds a nav view by returning a HeaderedView as its model.
 */
package app.client;

import view.model.HeaderedView;
import view.model.View2;

/**
 * Builds a "navview": a view in the nav pane, with a header.
 */
public class NavViewBuilder extends TransitionBase {

    @Override
    public View2 createModel() {
        return new HeaderedView();
    }
}
