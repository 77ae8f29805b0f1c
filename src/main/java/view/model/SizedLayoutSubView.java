/*
 * SizedLayoutView variant that ViewFactory creates on platform code 4 when the density is not
 * high.
 */
package view.model;

public class SizedLayoutSubView extends SizedLayoutView {
    public SizedLayoutSubView( int layoutId ) {
        super( layoutId );
    }
}
