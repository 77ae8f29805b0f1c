package app.table;

import app.controller.LogController;
import app.docs.DocException;
import app.ios.ui.Styles;
import app.model.ChangeListener;
import app.model.ComboBoxView;
import app.model.Model;
import app.model.UIComponent;
import app.xmlwriter.SessionState;
import ui3.TableCell;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the components of one table cell and the change listeners registered
 * on their models.
 */

public class TableWrapper {
	private final Vector elements = new Vector();

	private SessionState owner;

	/**
	 * Assigns the document id, the level and the scaling factor to all
	 * components of the given state.
	 * 
	 * @param owner the state holding the components
	 * @param docid 
	 * @param level
	 * @param view
	 */
	public TableWrapper(SessionState owner, String docid, int level, int view) {
		this.owner = owner;
		
		Enumeration iter = owner.getItems().elements();
		while (iter.hasMoreElements()) {
			UIComponent elem = (UIComponent) iter.nextElement();
			elem.setId(docid);
			elem.setLevel(level);

			// Only ComboBoxView components take view as a scaling factor.
			if (elem instanceof ComboBoxView) {
				((ComboBoxView) elem).setScalingFactor(view);
			}
		}
	}

	/**
	 * Detaches cl from every model of every component in owner. Both dispose and removeListener
	 * use this.
	 */
	private void removeListenerFromCells(ChangeListener cl) throws DocException {
		Enumeration iter = owner.getItems().elements();
		while (iter.hasMoreElements()) {
			UIComponent element = (UIComponent) iter.nextElement();
			Enumeration e = element.getComponentSource().getValues().elements();
			while (e.hasMoreElements()) {
				Model m = (Model) e.nextElement();
				m.removeChangeListener(cl);
			}
		}
	}

	/**
	 * A DocException for one listener is logged and the loop moves on to the next. Afterwards
	 * owner is null, so the methods that read owner must not be called again.
	 */
	public void dispose() {
		Enumeration iter = elements.elements();
		while (iter.hasMoreElements()) {
			try {
				removeListenerFromCells((ChangeListener) iter.nextElement());
			} catch (DocException ex) {
				LogController.getInstance().log(LogController.ERROR,
						"GenericTableCell: dispose(): Could not remove "
								+ "model listener from element", ex);

			}
		}
		elements.removeAllElements();
		this.owner = null;
	}

	/**
	 * Non-null listeners are stored so dispose can detach them later. The listener is then
	 * attached to every model of every component.
	 */
	public void addListener(ChangeListener lsnr) {
		if (lsnr != null) {
			elements.addElement(lsnr);
		}

		Enumeration iter = owner.getItems().elements();
		while (iter.hasMoreElements()) {
			UIComponent element = (UIComponent) iter.nextElement();
			Enumeration e = element.getComponentSource().getValues().elements();
			while (e.hasMoreElements()) {
				Model m = (Model) e.nextElement();
				m.addChangeListener(lsnr);
			}
		}
	}

	public void setAllEnabled(boolean b) {
		Enumeration iter = owner.getItems().elements();
		while (iter.hasMoreElements()) {
			UIComponent elem = (UIComponent) iter.nextElement();
			if (elem != null) {
				elem.setEnabled(b);
			}
		}
	}

	public TableCell buildModel() {
		TableCell result = new TableCell(-1);
		Enumeration iter = owner.getItems().elements();
		while (iter.hasMoreElements()) {
			UIComponent elem = (UIComponent) iter.nextElement();
			result.addChild(elem.getComponentSource().getComponent());
		}
		// Width is a truncated percentage of Styles.getLineCount(). Example: 80 lines at 25% gives
		// 20.
		result.setWidth((int) (Styles.getLineCount() * (owner.getSettings().getWidthPercent() / 100.0)));
		result.setHeight(Styles.getDefaultLineHeight());
		result.setHorizontalAlign(owner.getSettings().getHorizontalAlign());
		result.setColumnSpan(owner.getSettings().getColumnSpan());
		result.setAlignment(owner.getSettings().getVerticalAlign());

		return result;
	}

	/**
	 * Drops the listener from the stored list, then from every model. A DocException from the
	 * models propagates to the caller.
	 */
	public void removeListener(ChangeListener lsnr) throws DocException {
		if (lsnr != null) {
			elements.removeElement(lsnr);
		}
		removeListenerFromCells(lsnr);
	}

}
