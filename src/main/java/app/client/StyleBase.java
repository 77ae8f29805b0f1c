package app.client;

/**
 * Base of the hit-list builders: their rows are options whose Item holds the document fields.
 */
public abstract class StyleBase extends ChoiceElement {
}
