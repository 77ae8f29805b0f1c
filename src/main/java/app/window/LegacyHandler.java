/*
 * AbstractHandler behaviour unchanged; used for form factor 3 without high density.
 */
package app.window;

public class LegacyHandler extends AbstractHandler {
    public WindowData window;

    public LegacyHandler(WindowData window) {
        super(window);

        this.window = window;
    }
}
