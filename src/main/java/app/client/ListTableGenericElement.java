/*
 * Keeps the row and relwidths parsing of ListTableElement and only swaps the model it creates.
 */
package app.client;

import app.model.ListTableGenericModel;

/**
 * Builds a "listtablegeneric": parsed like a listtable, with a generic table model.
 */
public class ListTableGenericElement extends ListTableElement {

    @Override
    public void createElement() {
        element = new ListTableGenericModel();
    }
}
