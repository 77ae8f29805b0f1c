/*
 * Controller for a table button: its view is a TableButtonGroup wrapping the element of a separate
 * WrapperTableMVC, which also receives enable changes, and its listener turns trigger events into
 * model events.
 */
package app.model;

import app.docs.DocException;
import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.TableButtonGroup;

public class TableButtonMvc extends AbstractPageElementAtomicMVC {

  /**
   * Must be set through setModel before createElement, onEnabledChanged or copying; isValidState
   * reports false while it is null.
   */
  WrapperTableMVC model2;

  public TableButtonMvc() {
    super(new TableButtonModel());
  }

  public TableButtonMvc(TableButtonMvc m) {
    super(m);
    model2 = (WrapperTableMVC) m.model2.copy();
  }

  public void setModel(WrapperTableMVC m) {
    model2 = m;
  }

  @Override
  public void onEnabledChanged(boolean b) {
    model2.setEnabled(b);
  }

  @Override
  public ChildInsertListener createListener() {
    return new TableButtonListener(this);
  }

  @Override
  public boolean isValidState() {
    return model2 != null;
  }

  @Override
  public void dispose() {
    removeListener();
    super.dispose();
  }

  /**
   * Creates a new viewadapter for the button.
   */
  @Override
  public LeafDisplayObject createElement() throws DocException {
    // Built once: a fresh group gets the wrapped table's element as its child, then the listener
    // is attached.
    if (this.element == null) {
      element = new TableButtonGroup(Util.nextId());
      element.addChild(model2.getElement());
      addListener();
    }
    return element;
  }

  @Override
  public void updateView() {
  }

  @Override
  public UIComponent copy() {
    return new TableButtonMvc(this);
  }
}
