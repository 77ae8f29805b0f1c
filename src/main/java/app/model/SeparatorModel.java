/*
 * Separator model that accepts updates only from another SeparatorModel with the same id, logging
 * an error otherwise, and counts as valid once it has an id; copies go through a private copy
 * constructor.
 */
package app.model;

import app.controller.LogController;

public class SeparatorModel extends AbstractPageElementModel2 {

    public SeparatorModel() {
        super();
    }

    private SeparatorModel(SeparatorModel m) {
        super(m);
    }

    @Override
    public void updateModel(Model m) {
        if (m instanceof SeparatorModel && getId().equals(m.getId())) {
            super.updateModel(m);
        } else {
            LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model SeparatorModel.");
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public boolean isValid() {
        return super.hasId();
    }

    @Override
    public Model copy() {
        return new SeparatorModel(this);
    }
}
