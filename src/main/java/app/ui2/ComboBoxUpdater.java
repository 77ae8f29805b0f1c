package app.ui2;

import app.docs.DocException;
import app.model.Model;
import app.model.UIComponent;
import app.session.commands.TypedElement;
import app.session.commands.UpdateElementsElement;
import app.window.PanelViewSource;
import app.window.WindowData;
import app.window.WindowObj;
import view.model.PlainView;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Applies an update-elements command. Each model matched by id gets the incoming data, then each
 * updated window is redisplayed.
 */
public class ComboBoxUpdater implements CommandHandler {

	public UiController owner;
	
	public ComboBoxUpdater(UiController owner) {
		this.owner = owner;
	}
	
	@Override
	public void execute(TypedElement cmd) throws DocException {
		Hashtable<Integer, WindowData> windowMap = new Hashtable<Integer, WindowData>();
		// The command must be an UpdateElementsElement whose children are WindowData; any other
		// type throws ClassCastException.
		UpdateElementsElement update = (UpdateElementsElement) cmd;
		Enumeration<WindowData> items = update.getChildren().elements();
		while(items.hasMoreElements()) {
			WindowData w = items.nextElement();
			// index the updated window data by handler id
			windowMap.put(new Integer(w.getType()), w);
		}
		// free the top-most panel, if necessary
		PanelViewSource p = owner.removeWindow(1);
		// Only handler ids 0 to 3 are processed. Window data under any other id is indexed but
		// never applied.
		for(int i = 0; i < 4; i++) {
			WindowData w = windowMap.get(new Integer(i));
			if(w != null) {
				// for each view in the window data, find all models with the same id
				// and replace their data
				Enumeration<PlainView> panels = w.getViews().elements();
				while(panels.hasMoreElements()) {
					PlainView panel = panels.nextElement();
					Enumeration<UIComponent> cells = panel.getModels().elements();
					while(cells.hasMoreElements()) {
						UIComponent c = cells.nextElement();
						Enumeration<Model> models = c.getComponentSource().getValues().elements();
						while(models.hasMoreElements()) {
							Model m = models.nextElement();
							String id = m.getId();
							// find model with this id
							Model model = owner.windowHandlers.getPrimaryHandler().getModel(id);
							if(model != null) {
								model.updateModel(m);
							} else {
								// The first unknown id aborts the whole update. Models already
								// updated keep their new data, and the panel removed above is not
								// reattached.
								throw new DocException(21, "Could not update combo box with id " + id + ". Model doesn't exist.");	
							}
						} // while models
					} // while cells
				} // while views
				// display the window
				WindowObj win = (WindowObj) owner.windows.get(owner.windowNames[i]);
				// A window is displayed only if one is registered under windowNames[i].
				if(win != null) {
					owner.displayView(win, win.getModel(), null);
				}
				w.attach((ViewHandlers)null);
			}
		} // end for
		// add the topmost panel again
		if(p != null) {
			// Reattached only after every window has been redisplayed. If removeWindow returned
			// null, nothing is reattached.
			p.attach(owner.windowHandlers);
		}
	}

}
