package app.linkedlist;

/**
 * An exception that is raised when a list is modified while it is being
 * enumerated.
 *
 * @see ListEnumerator
 */
public class ListModifiedException extends RuntimeException {

  /**
   * Unchecked, so Enumeration.nextElement callers need not declare it.
   */
  public ListModifiedException(String explanation) {
    super(explanation);
  }
}
