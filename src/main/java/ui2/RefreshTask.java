/*
 * Timer task that, when run, has Display2 show the owner form's owner for the current midlet.
 */
package ui2;

import java.util.TimerTask;

import obverix.microedition.midlet.AbstractMidlet;

final class RefreshTask extends TimerTask {

    private Form owner;

    RefreshTask(Form owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Display2.getInstance(AbstractMidlet.current).setCurrent(owner.owner);
    }
}
