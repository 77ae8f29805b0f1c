/*
 * Change listener tied to one table row. While the table is visible, a change enables only its own
 * row and disables every other row; the event is then forwarded to each table-level listener.
 */
package app.table;

import app.event.ModelEvent;
import app.model.ChangeListener;

import java.util.Enumeration;

public class RowListener implements ChangeListener {

	public TableRows table;
	
	
	public RowListener(TableRows dispHandler) {
		this.table = dispHandler;
	}
	
	@Override
	public void onChange(ModelEvent m) {
		if (table.visible) {
			Enumeration iter = table.rowListeners.keys();
			while (iter.hasMoreElements()) {
					TableRow r = (TableRow) iter.nextElement();
					r.setEnabledAll (this == table.rowListeners.get (r));
			}
		}
		Enumeration iter2 = table.rows.elements();
		while (iter2.hasMoreElements()) {
			((ChangeListener) iter2.nextElement()).onChange (m);
		}
		
	}

}
