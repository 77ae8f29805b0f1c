/*
 * Pairs a checked exception's message and optional cause with an int code fixed at construction;
 * getCode returns it unchanged, and subclasses pass their code through super.
 */
package app.controller;

/**
 * Base of the checked exceptions that carry a numeric error code (see ErrorCodeMapper) with the message.
 */
public class CodedException extends Exception {
    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
