package view.model;

import app.form.StaticForm;
import app.model.ListBoxModel;

import java.util.Vector;

public class SplashView extends PlainView {

	public SplashView(SplashView modelSplashView){super(modelSplashView);}

	/**
	 * Builds one ListBoxModel aligned "center" that holds the message. The name and type are set
	 * before the panes.
	 */
	public SplashView(String message) {
		setName("splashview");
		setType(0);

		Vector components = new Vector();

		ListBoxModel n = new ListBoxModel();

		n.setTooltip(StaticForm.toStaticId("label"));
		n.setText(message);
		n.setAlignment("center");
		components.addElement(n);

		setPanes(components);
	}

	@Override
	public View2 copy() {
		return new SplashView(this);
	}
}
