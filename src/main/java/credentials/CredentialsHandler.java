/*
 * Base for credential handlers, holding the controller whose record keys and cached config they
 * use.
 */
package credentials;

import app.controller.RequestHandler;

public abstract class CredentialsHandler implements RequestHandler {

    public CredentialsController controller;

    public CredentialsHandler(CredentialsController controller) {
        this.controller = controller;
    }
}
