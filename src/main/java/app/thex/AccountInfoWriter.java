/*
 * Builds an accountinfo element whose single child carries the state's text as accountinfostep.
 */
package app.thex;

import app.session.PlainState;

public class AccountInfoWriter extends StepWriter {

    public AccountInfoWriter(PlainState state) {
        super("accountinfo", "accountinfostep", state);
        this.rebuild();
    }

}
