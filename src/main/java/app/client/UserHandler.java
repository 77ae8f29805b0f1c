/*
 * Takes the text of a user tag and stores it on the owner's login configuration as the username.
 */
package app.client;

import xmlparser.TextHandler;

public class UserHandler extends TextHandler {

    public LoginContainer owner;

    public UserHandler(LoginContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.login.setUsername(text);
    }
}
