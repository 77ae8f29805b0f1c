/*
 * Abstract Widget subtype that adds no members of its own.
 */
package ui2;

public abstract class ComponentBase extends Widget {
}
