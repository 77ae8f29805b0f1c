package filetransfer;

/**
 * Marks the end of a transferred document. It travels from the end of a send into the enddoc
 * request; it carries no fields.
 */
public class DocumentId {
}
