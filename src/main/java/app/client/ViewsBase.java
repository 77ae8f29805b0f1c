/*
 * Command page that maps the view, navview and menuview tags to one shared ViewHandler, so all
 * three build windows the same way.
 */
package app.client;

public class ViewsBase extends AbstractCommand {

	public ViewsBase() {
		ViewHandler handler = new ViewHandler(this);
		registerHandler("view", handler);
        registerHandler("navview", handler);
        registerHandler("menuview", handler);
	}
}
