/*
 * Builds a label at level 3; setLevel runs after super.createElement because it acts on the model
 * that call made.
 */
package app.client;

/**
 * Builds a "labels3": a label drawn with style level 3.
 */
public class LabelS3Element extends LabelElement {

    @Override
    public void createElement() {
        super.createElement();
        element.setLevel(3);
    }
}
