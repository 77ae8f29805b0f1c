/*
 * Reads a column list for a page. startElement routes the nested tags to a new ColumnListTag. When
 * the tag closes, endElement takes the ItemsValue built from them and passes its value string and
 * item Vector to handleStringList on the page element, which must implement
 * StringVectorEventListener.
 */
package app.client;

import app.model.StringVectorEventListener;
import model.ItemsValue;
import transport.Attributes;
import xmlparser.ElementHandler;

public class ListValueHandler implements ElementHandler {
    
    public PageBase page;
    
    ColumnListTag data;
    
    public ListValueHandler(PageBase page) {
        this.page = page;
    }

    public void characters(char[] ch, int start, int length) {
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        ItemsValue model = data.getColumns();
        ((StringVectorEventListener)page.element).handleStringList(
                model.getValue(), model.getItems());
    }

    public void startElement(String namespaceURI, String localName, String qName,
            Attributes attributes) {
        data = new ColumnListTag();
        page.delegateTo(data);
    }
}
