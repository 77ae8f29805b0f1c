/*
 * Base for XML-driven pages that build a UIComponent: initialize has the subclass create the
 * element in createElement, then runs the optional onInit hook.
 */
package app.client;

import app.model.UIComponent;
import xmlparser.XmlParser;

public abstract class AbstractPage extends XmlParser {

    public UIComponent element = null;
    
    public void initialize() {
        createElement();
        onInit();
    }
    
    public abstract void createElement();
    
    public void onInit() {        
    }
    
    public UIComponent getElement() {
        return element;
    }    
}
