/*
 * Interface for values that expose a text label through getLabel.
 */
package app.model;

public interface Labeled {

	public String getLabel();
	
}
