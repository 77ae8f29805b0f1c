/*
 * Builds a view named "progressview" with cache name "transparent" that holds one progress
 * element. When fonts are scaled, a spacer step is placed in front of the element.
 */
package app.controller;

import app.form.StaticForm;
import app.ios.ui.Styles;
import app.model.PageElementMvc;
import app.model.StepModel;
import app.shell.EventDispatcher;
import view.model.PlainView;
import view.model.View2;

import java.util.Vector;

public class ProgressViewBuilder {

	public static View2 buildProgressView() {
		PlainView view = new PlainView();
		view.setName("progressview");
		view.setType(0);
		view.setCacheName("transparent");
		Vector panes = new Vector();

		if (Styles.isFontScaled()) {
			StepModel step = new StepModel();
			step.setTooltip(StaticForm.toStaticId("progressspacer"));
			// The spacer is one third of the screen height, using integer division; for example,
			// 800 gives 266.
			step.setValue(EventDispatcher.screenHeight / 3);
			panes.addElement(step);
		}
		
		PageElementMvc progress1 = new PageElementMvc();
		progress1.setTooltip(StaticForm.toStaticId("progresselement"));		
		panes.addElement(progress1);
		view.setPanes(panes);
		
		return view;
	}
}
