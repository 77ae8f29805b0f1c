/*
 * A standard view that defaults to pane type 3 and starts with an empty model list; copies
 * duplicate the source's models.
 */
package view.model;

import java.util.Vector;

public class ListView extends StandardView {
    public ListView() {
        this( 3 );
    }
    
    public ListView( int pane ) {
    	super( pane );
    	
        setPanes(new Vector());
    }
    
    public ListView( ListView proto ) {
    	super( proto );
	}

	@Override
	public View2 copy() {
		return new ListView( this );
	}
}
