/*
 * Builds a credentials element from a credentials config, with domain, user, pw, token and
 * staysignedin children in that order.
 */
package app.thex;

import credentials.CredentialsConfig;

public class CredentialsWriter extends ChildListElement {

    private final CdataValueWriter domain;
    private final CdataValueWriter user;
    private final CdataValueWriter password;
    private final CdataValueWriter token;
    private final CdataValueWriter staySignedIn;

    /**
     * creds must be non-null, since each getter is called on it directly.
     */
    public CredentialsWriter(CredentialsConfig creds) {
        super("credentials");

        this.domain = new CdataValueWriter("domain");
        this.domain.setValue(creds.getDomain());

        this.user = new CdataValueWriter("user");
        this.user.setValue(creds.getUsername());

        // The pw child is always written with an empty value; no password is read from the config
        // here, and the token is sent instead.
        this.password = new CdataValueWriter("pw");
        this.password.setValue("");

        this.token = new CdataValueWriter("token");
        this.token.setValue(creds.getToken());

        // The stay-logged-in setting is an int and is written as its decimal string, so 1 becomes
        // "1".
        this.staySignedIn = new CdataValueWriter("staysignedin");
        this.staySignedIn.setValue(Integer.toString(creds.getStayLoggedIn()));

        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.domain);
        this.children.addElement(this.user);
        this.children.addElement(this.password);
        this.children.addElement(this.token);
        this.children.addElement(this.staySignedIn);

        // initialize the elements vector
        this.elements = this.children.elements();
    }

}
