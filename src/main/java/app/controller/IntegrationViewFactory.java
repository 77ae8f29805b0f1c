/*
 * Builds a new PlainView on each call. Its panes are three document action models and a cancel
 * button, and the caller picks between a flat list and one grouped container.
 */
package app.controller;

import app.form.StaticForm;
import app.model.ActionButton;
import app.model.ContainerModel;
import app.model.OpenWithMenuItem;
import app.model.SendDocumentAction;
import app.model.ViewDocumentAction;
import view.model.PlainView;
import view.model.View2;

import java.util.Vector;

/**
 * Builds the document-actions view shown in the "integrationdialog" overlay: view, send and
 * open-with for the current document, and a cancel button (static callback "actioncancel").
 */
public class IntegrationViewFactory {

	public static View2 create(boolean useDefaultLayout) {
		PlainView view = new PlainView();
		view.setName("integrationview");
		view.setType(0);

		Vector actions = new Vector();
		actions.addElement(new ViewDocumentAction());
		actions.addElement(new SendDocumentAction());
		actions.addElement(new OpenWithMenuItem());

		ActionButton cancel = new ActionButton();
		cancel.setTooltip(StaticForm.toStaticId("actioncancel"));
		cancel.setLabel("actioncancel");
		// The button's tooltip holds the static id of the cancel callback and its label the
		// callback name; its shown text is string 50 of the controller.
		cancel.setValue(ApplicationController.getInstance().getString(50));

		Vector panes;
		// The default layout lists the buttons one below the other; otherwise the actions are
		// grouped in one container above the cancel button.
		if (useDefaultLayout) {
			panes = actions;
		} else {
			ContainerModel group = new ContainerModel();
			group.addChildren(actions);
			panes = new Vector();
			panes.addElement(group);
		}
		// Either way the cancel button comes last: the flat layout gives view, send, open-with,
		// cancel, and the grouped one gives the container, then cancel.
		panes.addElement(cancel);
		view.setPanes(panes);

		return view;
	}
}
