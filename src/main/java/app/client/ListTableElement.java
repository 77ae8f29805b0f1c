/*
 * Builds a list table from its rows and relative column widths.
 */
package app.client;

import app.model.DropdownModel;

/**
 * Builds a "listtable": "row" children (an id and layout cells) and "relwidths", the column widths.
 */
public class ListTableElement extends PageElement {

    public ListTableElement() {
        // Each row is parsed by ListValueHandler, and the relwidths text goes to GroupTextHandler.
        registerHandler("row", new ListValueHandler(this));
        registerHandler("relwidths", new GroupTextHandler(this));
    }

    @Override
    public void createElement() {
        element = new DropdownModel();
    }
}
