/*
 * One-method interface for objects that take a string value; SetterHandler writes parsed text
 * through it.
 */
package model;

public interface TextSetter {

    public void setValue(String value);
}
