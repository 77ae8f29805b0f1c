package view.model;

import app.platform.Util;
import ui3.HeaderScrollDisplay;

public class PlainView extends AbstractView { 
    /**
     * Constructs a wrapper.
     */
    public PlainView() {
        // Pane type 0, the value paneTypes gives "main".
        super( 0 );
    }
    
    /**
     * Constructs a copy. Note input is not a prototype,
     * but the original this proto was generated from.
     * @param proto
     */
    public PlainView( PlainView proto ) {
        super( proto );
    }
    
    @Override
    public HeaderScrollDisplay clear() {
        // The cast holds because every layout ViewFactory creates extends AutoSizeView, which is a
        // HeaderScrollDisplay.
        return (HeaderScrollDisplay)ViewFactory.create( Util.nextId());
    }
    
    @Override
    public View2 copy() {
        return new PlainView( this );
    }
}
