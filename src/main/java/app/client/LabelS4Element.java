/*
 * Builds a label at level 4; setLevel runs after super.createElement because it acts on the model
 * that call made.
 */
package app.client;

/**
 * Builds a "labels4": a label drawn with style level 4.
 */
public class LabelS4Element extends LabelElement {

    @Override
    public void createElement() {
        super.createElement();
        element.setLevel(4);
    }
}
