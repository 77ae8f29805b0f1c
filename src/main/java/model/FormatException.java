/*
 * ResponseException that the XML handlers throw for content they cannot convert, such as non-0/1
 * boolean text or non-numeric integers.
 */
package model;

public class FormatException extends ResponseException {

    private String detail = "";
    
    public FormatException(String message) {
        super(message);
    }
    
    public String getDetail() {
        return detail;
    }
}
