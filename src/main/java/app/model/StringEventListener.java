package app.model;

/**
 * Interface for classes that wish to receive a string value that was somehow entered by the user.
 */
public interface StringEventListener {

  /**
   * Sets the string value to the specified text
   */
  public void handleString(String text);
}
