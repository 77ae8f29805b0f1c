/*
 * Row entry whose content is a one-column table, with a label row above a button row that lists
 * the details; a change of selection recolours both texts.
 */
package app.ui;

import ui3.TableElement;
import ui3.TextElement;

import java.util.Vector;

public class WrapperTable extends RowEntry {
	TextElement t;
	TextElement tv;
	
	final Vector cells = new Vector();
	
	public WrapperTable(int id, int flags, String text,
			String label, String det1, String det2, String det3, String det4) {
		super (id, flags, text);
		TableElement g = buildLayout(label, det1, det2, det3, det4);	
		addChild (g);
	}

	/**
	 * Builds a one-column table with two rows: the label, then a button whose text joins the
	 * non-empty details with "; ". It also sets t and tv, which onSelectionChanged depends on.
	 */
	TableElement buildLayout(String label, String det1, String det2, String det3, String det4) {
		TableElement g = new TableElement (-1, new int[] {100});
		// The shared cells vector is cleared before each row is built.
		cells.removeAllElements();
		TextElement t1 = createLabel (-1, label);
		t = t1;
		cells.addElement (t1);
		g.addChild (buildRow (cells));
		cells.removeAllElements();
		
		String s = "";
		if (!isEmpty (det1)) {
			s += det1 + "; ";
		}
		if (!isEmpty (det2)) {
			s += det2 + "; ";
		}
		if (!isEmpty (det3)) {
			s += det3 + "; ";
		}
		if (!isEmpty (det4)) {
			s += det4 + "; ";
		}
		// Each non-empty detail adds a "; " suffix and the last one is cut off: "a", null, "b" and
		// "" give "a; b", and all empty details give an empty button text.
		if (s.endsWith ("; ")) {
			s = s.substring (0, s.length() - 2);
		}
		
		TextElement t2 = createButton (-1, s);
		tv = t2;
		cells.addElement (t2);
		g.addChild (buildRow (cells));
		return g;
	}
	
	boolean isEmpty (String s) {
		return s == null || s.equals ("");
	}
	
	@Override
	public void onSelectionChanged (boolean enable) {
		// Both texts take the same colour; t and tv are set in buildLayout, which the constructor
		// runs first.
		int color = enable ? getSelectedTextColor() : getUnselectedTextColor();
		t.setTextColor (color);
		tv.setTextColor (color);
	}
}
