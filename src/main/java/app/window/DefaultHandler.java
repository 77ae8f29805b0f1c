/*
 * Keeps AbstractHandler behaviour; WindowData uses it outside form factors 3 and 4.
 */
package app.window;

public class DefaultHandler extends AbstractHandler {
    public WindowData window;

    public DefaultHandler(WindowData window) {
        super(window);
        this.window = window;
    }
}
