/*
 * Concrete ItemState with no fields of its own; it uses the inherited number, label, index and
 * record set as they are.
 */
package app.session;

public class SectionState extends ItemState {
}
