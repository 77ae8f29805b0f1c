/*
 * Row-based selection access: row count, current selection, per-row query and setter.
 */
package ui3;

public interface ChoiceHolder {
	public boolean isSelectedAt(int n);

	public void setSelectedAt(int rowNo);

	public int getCount();

	public int getSelection();
}
