/*
 * Lets a session part pass the parsing of a documentdata block to a DocumentContainer it is given.
 */
package app.client;

/**
 * A session part that can hand a documentdata block to a DocumentContainer.
 */
public abstract class ElementGroup extends Command {

    public void setDocumentContainer(DocumentContainer container) {
        delegateTo(container);
    }
}
