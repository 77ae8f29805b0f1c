/*
 * Parses a login block into a CredentialsConfig: the domain, user and token tags supply text
 * values, and staysignedin supplies an integer.
 */
package app.client;

import credentials.CredentialsConfig;
import xmlparser.XmlParser;

public class LoginContainer extends XmlParser {

    CredentialsConfig login = null;

    public LoginContainer() {
        initLogin();

        registerHandler("domain", new DomainHandler(this));
        registerHandler("user", new UserHandler(this));
        registerHandler("token", new TokenHandler2(this));
        registerHandler("staysignedin", new StaySignedInHandler(this));
    }

    /**
     * Called by the constructor; calling it again replaces the config so a new login can be
     * parsed.
     */
    public void initLogin() {
        login = new CredentialsConfig();
    }

    public CredentialsConfig getLogin() {
        return login;
    }
}
