/*
 * TextValue with an extra data string, which reads "invalidData" until setData is called.
 */
package model;

public class DataValue extends TextValue {
    
    private String data = "invalidData";
    
    public String getData() {
        return data;
    }
    
    public void setData(String data) {
        this.data = data;
    }    
    
}
