/*
 * Layout numbers for one item: count, position and size, which start at 1, and offset, which
 * starts at Styles.getColumnCount(). The copy constructor copies all four fields, so a copy can
 * change without touching the source.
 */
package model;

import app.ios.ui.Styles;

public class Geometry {

    private int count = 1;
    private int position = 1;
    private int size = 1;
    private int offset = Styles.getColumnCount();
    
    public Geometry() {
    }
    
    public Geometry(Geometry geometry) {
        this.count = geometry.count;
        this.position = geometry.position;
        this.size = geometry.size;
        this.offset = geometry.offset;
    }
    
    public int getPosition() {
        return position;
    }
    
    /**
     * size is not taken as a number; it is the result Styles.parseAlignment gives for the
     * alignment string.
     */
    public void setSize(String sizeAlignment) {
        size = Styles.parseAlignment(sizeAlignment);
    }
            
    public void setPosition(int position) {
        this.position = position;
    }
    
    public int getSize() {
        return size;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public int getCount() {
        return count;
    }
    
    public void setOffset(int offset) {
        this.offset = offset;
    }
    
    public int getOffset() {
        return offset;
    }
}
