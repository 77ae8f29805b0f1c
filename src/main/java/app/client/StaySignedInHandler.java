/*
 * Reads the integer in a staysignedin tag and stores it on the owner's login configuration through
 * setStayLoggedIn.
 */
package app.client;

import xmlparser.IntHandler;

public class StaySignedInHandler extends IntHandler {

    public LoginContainer owner;

    public StaySignedInHandler(LoginContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.login.setStayLoggedIn(getValue());
    }
}
