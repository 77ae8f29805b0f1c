/*
 * Failure type for Cipher that carries a description and, optionally, a root cause through
 * NestedException. encrypt wraps both encoding errors and its own mode errors in it.
 */
package util.crypto;

import app.controller.NestedException;

public class CryptoException extends NestedException {

    /**
     * 
     * @param desc
     *            description of the error.
     */
    public CryptoException(final String desc) {
	super(desc);
    }

    /**
     * 
     * @param desc
     *            description of the error.
     * @param root
     *            cause of the exception
     */
    public CryptoException(final String desc, final Throwable root) {
	super(desc, root);
    }

}
