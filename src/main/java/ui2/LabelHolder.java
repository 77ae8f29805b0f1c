/*
 * Holds one package-visible label string and has no behaviour.
 */
package ui2;

public class LabelHolder {

    String label;
}
