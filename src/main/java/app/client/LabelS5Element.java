/*
 * Builds a label at level 5; setLevel runs after super.createElement because it acts on the model
 * that call made.
 */
package app.client;

/**
 * Builds a "labels5": a label drawn with style level 5.
 */
public class LabelS5Element extends LabelElement {

    @Override
    public void createElement() {
        super.createElement();
        element.setLevel(5);
    }
}
