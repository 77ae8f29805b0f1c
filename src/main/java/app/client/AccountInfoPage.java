/*
 * Parses an account info step, handing the accountinfostep tag to a StepTag. getAccountInfo casts
 * the inherited state to PlainState, the type createState returns.
 */
package app.client;

import app.session.PlainState;
import app.session.TextState;

public class AccountInfoPage extends Command {
    
    public AccountInfoPage() {
        registerHandler("accountinfostep", new StepTag(this));
    }
    
    public TextState createState() {
        return new PlainState();
    }
    
    public PlainState getAccountInfo() {
        return (PlainState)state;
    }   
}
