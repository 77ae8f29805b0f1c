/*
 * Win8Handler behaviour unchanged; used for high-density form factor 4.
 */
package app.window;

public class Win8ExtHandler extends Win8Handler {
    public WindowData window;

    public Win8ExtHandler(WindowData window) {
        super(window);

        this.window = window;
    }
}
