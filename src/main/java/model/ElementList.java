/*
 * NamedElement objects kept in a Vector. enumerate walks them in insertion order, and
 * removeElement drops only the first equal entry.
 */
package model;

import app.session.commands.NamedElement;

import java.util.Enumeration;
import java.util.Vector;

public class ElementList {

    private Vector elements = null;
    
    public ElementList() {
        elements = new Vector();
    }
    
    public Enumeration enumerate() {
        return elements.elements();
    }
  
    public void addElement(NamedElement elem) {
        elements.addElement(elem);
    }
    
    public void removeElement(NamedElement elem) {
        elements.removeElement(elem);
    }
}
