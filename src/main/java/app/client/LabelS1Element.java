/*
 * Builds a label at level 1; setLevel runs after super.createElement because it acts on the model
 * that call made.
 */
package app.client;

/**
 * Builds a "labels1": a label drawn with style level 1.
 */
public class LabelS1Element extends LabelElement {

    @Override
    public void createElement() {
        super.createElement();
        element.setLevel(1);
    }
}
