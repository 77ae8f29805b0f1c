/*
 * Suffix texts for two-state buttons, indexed by a selectedIndex of 0 or 1.
 */
package ui3;

public interface Labels {
	public String[] onOffLabels = new String[] {"OFF", "ON"};
	public String[] yesNoLabels = new String[] {"NO", "YES"};	
}
