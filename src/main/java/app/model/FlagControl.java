package app.model;

/**
 * Interface for {@link app.model.UIComponent} that are {@link EditableComponent} and require the possibility to set
 * header or
 * numeric flags.
 */
public interface FlagControl extends EditableComponent {

  /**
   * Sets the numeric flag on/off.
   */
  public void setNumericFlag(boolean b);

  /**
   * Sets the header flag on/off.
   */
  public void setHeaderFlag(boolean b);
}
