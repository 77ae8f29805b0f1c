/*
 * ScaledLayoutView variant that ViewFactory creates for high-density devices on platform code 4.
 */
package view.model;

public class ScaledLayoutSubView extends ScaledLayoutView {
    public ScaledLayoutSubView( int layoutId ) {
        super( layoutId );
    }
    
    
}
