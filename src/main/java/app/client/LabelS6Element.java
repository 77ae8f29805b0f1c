/*
 * Builds a label at level 6; setLevel runs after super.createElement because it acts on the model
 * that call made.
 */
package app.client;

/**
 * Builds a "labels6": a label drawn with style level 6.
 */
public class LabelS6Element extends LabelElement {

    @Override
    public void createElement() {
        super.createElement();
        element.setLevel(6);
    }
}
