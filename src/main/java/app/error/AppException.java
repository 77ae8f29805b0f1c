/*
 * Checked exception type with no members of its own.
 */
package app.error;

public class AppException extends Exception {

}
