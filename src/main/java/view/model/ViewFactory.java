/*
 * Chooses the AutoSizeView subclass for a layout from DeviceInfo's platform code and density. Code
 * 2 gives the padded layout, code 3 the scaled or sized layout, code 4 their sub-view variants,
 * and any other code the default layout. PlainView.clear uses it to build each form.
 */
package view.model;

import app.controller.DeviceInfo;

public class ViewFactory {
    public static Layout create( int layoutId ) {
        AutoSizeView result = null;
        
        switch (DeviceInfo.getPlatformCode()) {
        	case 2:
        	    result = new PaddedLayoutView( layoutId );
        		
        		break;
        	case 3:
        	    if( DeviceInfo.isHighDensity() ) {
        	        result = new ScaledLayoutView( layoutId );
        	    } else {
        	        result = new SizedLayoutView( layoutId );
        	    }
        	    
        	    break;
        	case 4:
        	    if( DeviceInfo.isHighDensity() ) {
                    result = new ScaledLayoutSubView( layoutId );
                } else {
                    result = new SizedLayoutSubView( layoutId );
                }
        	    
        	    break;
        	default:
        	    result = new DefaultLayoutView( layoutId );
        }
        
        // Never null, because every branch assigns an instance.
        return result;
    }
}
