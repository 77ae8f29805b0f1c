/*
 * Builds a label at level 2; setLevel runs after super.createElement because it acts on the model
 * that call made.
 */
package app.client;

/**
 * Builds a "labels2": a label drawn with style level 2.
 */
public class LabelS2Element extends LabelElement {

    @Override
    public void createElement() {
        super.createElement();
        element.setLevel(2);
    }
}
