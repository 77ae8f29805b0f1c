/*
 * Handles row and relwidths children and builds a WrapperTableMVC as its element whenever
 * createElement is called.
 */
package app.client;

import app.model.WrapperTableMVC;

public class RowLayoutElement extends PageBase {

    public RowLayoutElement() {
        registerHandler("row", new ListValueHandler(this));
        registerHandler("relwidths", new GroupTextHandler(this));
    }

    @Override
    public void createElement() {
        element = new WrapperTableMVC();
    }

}
