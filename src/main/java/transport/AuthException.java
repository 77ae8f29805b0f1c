/*
 * Transport exception subtype; its implicit constructor uses ServiceException's package-private
 * one.
 */
package transport;

public class AuthException extends ServiceException {
}
