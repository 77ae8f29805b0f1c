/*
 * Abstract step writer that adds a category value, the state's index, and a documentdata child
 * built from the state's record. It never calls rebuild itself, so children appear only once
 * rebuild runs.
 */
package app.thex;

import app.session.ItemState;

public abstract class CategorizedFolderWriter extends FolderTokenWriter {

    private final CdataValueWriter category;
    private final DocumentDataWriter categoryData;

    public CategorizedFolderWriter(String name, String stepName, ItemState state) {
        super(name, stepName, state);

        this.category = new CdataValueWriter("category");
        this.category.setValue(state.getIndex());

        this.categoryData = new DocumentDataWriter(state.getRecord());
    }

    @Override
    public void addChildren() {
        // The base children come first, so the order is step name, folder, token, category,
        // documentdata.
        super.addChildren();

        this.children.addElement(this.category);
        this.children.addElement(this.categoryData);
    }

}
