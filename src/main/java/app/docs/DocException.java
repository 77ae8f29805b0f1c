/*
 * Holds a numeric code and a message, optionally with a cause, by passing them to CodedException.
 */
package app.docs;

import app.controller.CodedException;

public class DocException extends CodedException {

  public DocException(int code, String msg) {
    super(code, msg);
  }

  public DocException(int code, String msg, Throwable cause) {
    super(code, msg, cause);
  }
}
