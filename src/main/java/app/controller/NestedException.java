/*
 * A plain checked exception holding a message and an optional cause; it adds no state and no code.
 */
package app.controller;

/**
 * Base of the checked exceptions that carry a message and, optionally, the exception that caused them.
 */
public class NestedException extends Exception {
    public NestedException(String message) {
        super(message);
    }

    public NestedException(String message, Throwable cause) {
        super(message, cause);
    }
}
