/*
 * Mutable string holder implementing TextSetter; the value reads "invalid_id" until setValue is
 * called.
 */
package model;

public class TextValue implements TextSetter {

    private String value = "invalid_id";
 
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
}
