/*
 * A view source that also exposes its WindowDisplay.
 */
package app.window;

import ui3.WindowDisplay;

public interface PanelViewSource extends ViewSource {
    WindowDisplay getDisplay();
}
