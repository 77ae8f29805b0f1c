/*
 * LegacyHandler behaviour unchanged; used for form factor 4 without high density.
 */
package app.window;

public class LegacyExtHandler extends LegacyHandler {
    public WindowData window;

    public LegacyExtHandler(WindowData window) {
        super(window);

        this.window = window;
    }
}
