/*
 * Table element built from a TableRows: the superclass gets the column widths, and each row's
 * model is appended as a child.
 */
package app.table;

import app.platform.Util;
import ui3.TableElement;

import java.util.Enumeration;

public class ResetableTable extends TableElement {

	public ResetableTable (int id, TableRows rows) {
		super (id, rows.getColumnWidths());
		addRowsFrom (rows);
	}
	
	private void refreshLayout() {
		// relink the children with the flag set, then restore its previous value
		boolean p = flag; 
		Util.setFlagRecursive (this, true);
		Util.relinkChildren (this);
		Util.setFlagRecursive (this, p);
	}
	
	public void refresh() {
		refreshLayout();
	}
	
	public void reset (TableRows rows) {
		refreshLayout();
		addRowsFrom (rows);
	}
	
	public void addRowsFrom (TableRows rows) {
		Enumeration e = rows.getCells().elements();
		while (e.hasMoreElements()) {
			TableRow row = (TableRow) e.nextElement();
			addChild (row.toModel());
		}
	}
}
