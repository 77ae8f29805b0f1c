/*
 * Component model whose count can be set as an int.
 */
package app.model;

public interface IntModel extends ComponentModel
{
    public void setCount(int cnt);
}
