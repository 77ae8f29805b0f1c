package transport;

/**
 * The attributes of a start tag, as the parser hands them to the element handlers. The handlers
 * read none of them.
 */
public interface Attributes {
}
