/*
 * Takes the text of a domain tag and stores it on the owner's login configuration.
 */
package app.client;

import xmlparser.TextHandler;

public class DomainHandler extends TextHandler {

    public LoginContainer owner;

    public DomainHandler(LoginContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.login.setDomain(text);
    }
}
