/*
 * Spacer model that takes updates only from another SpacerModel with an equal id and logs an error
 * for anything else; it is valid once it has an id and copies through a private constructor.
 */
package app.model;

import app.controller.LogController;

public class SpacerModel extends AbstractPageElementModel2 {

  public SpacerModel() {
    super();
  }

  private SpacerModel(SpacerModel m) {
    super(m);
  }

  @Override
  public void updateModel(Model m) {
    if (m instanceof SpacerModel && getId().equals(m.getId())) {
      super.updateModel(m);
    } else {
      LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model SpacerModel.");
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
    return new SpacerModel(this);
  }
}
