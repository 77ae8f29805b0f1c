/*
 * Checked credential-operation error that carries a message and its underlying cause.
 */
package credentials;

import app.controller.NestedException;

public class CredentialsException extends NestedException {

    public CredentialsException(String str, Throwable throwable) {
        super(str, throwable);
    }
}
