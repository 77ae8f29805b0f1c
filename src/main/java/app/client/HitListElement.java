/*
 * Builds a hit-list element; its rows come from options parsed by ItemOptionModel.
 */
package app.client;

import app.model.HitListModel;

/**
 * Builds a "hitlist": one row per option, showing its document title, index info and date.
 */
public class HitListElement extends StyleBase {

    @Override
    public void createElement() {
        element = new HitListModel();
    }
}
