/*
 * Base for views whose form is a DelegatingBox with a fresh id from Util.nextId and fullscreen
 * turned off; both constructors just pass through to AbstractView.
 */
package view.model;

import app.platform.Util;
import ui3.DelegatingBox;
import ui3.HeaderScrollDisplay;

public abstract class StandardView extends AbstractView {
    
    public StandardView(int type) {
        super(type);
    }
    
    public StandardView(StandardView proto) {
        super(proto);
    }

    @Override
    public HeaderScrollDisplay clear() {
        //create a new layout, not in fullscreen mode
        DelegatingBox headerScrollDisplay = new DelegatingBox(Util.nextId());

        headerScrollDisplay.setFullscreen(false);

        return headerScrollDisplay;
    }
}
