/*
 * Takes the text of a token tag and stores it on the owner's login configuration through setToken.
 */
package app.client;

import xmlparser.TextHandler;

public class TokenHandler2 extends TextHandler {

    public LoginContainer owner;

    public TokenHandler2(LoginContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.login.setToken(text);
    }
}
