/*
 * Plain page element model that adds a type and id check to updates, counts as valid once it has
 * an id, and copies itself through a private copy constructor; everything else is inherited from
 * AbstractPageElementModel2.
 */
package app.model;

import app.controller.LogController;

public class AbstractPageElementModel extends AbstractPageElementModel2 {

    public AbstractPageElementModel() {
        super();
    }

    private AbstractPageElementModel(AbstractPageElementModel m) {
        super(m);
    }

    @Override
    public void updateModel(Model m) {
        // Updates are taken only from a model of this class with an equal id; anything else is
        // logged as an error and leaves this model unchanged.
        if (m instanceof AbstractPageElementModel && getId().equals(m.getId())) {
            super.updateModel(m);
        } else {
            LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model AbstractPageElementModel.");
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
        return new AbstractPageElementModel(this);
    }
}
