/*
 * Navigation button preset as enabled with style 0, the "settings" label and image alias, a static
 * tooltip id and its value taken from application string 73.
 */
package app.model;

import app.controller.ApplicationController;
import app.form.StaticForm;

public class SettingsAction extends NavButtonModel {

  static final String LABEL = StaticForm.toStaticId("settings");

  public SettingsAction() {
    super(new ButtonModel2());
    setTooltip(LABEL);
    setEnabled(true);
    setLabel("settings");
    setStyle(0);
    setValue(ApplicationController.getInstance().getString(73));
    setImageAlias("settings");
  }

  public SettingsAction(SettingsAction m) {
    // Copying skips the preset setup; what carries over depends on NavButtonModel.
    super(m);
  }

  @Override
  public UIComponent copy() {
    return new SettingsAction(this);
  }
}
