/*
 * List element over a RadioButtonModel. createTree turns each ActionItem record into a row built
 * by the subclass's createRow, passing a fresh id, the element's layout level and its style class.
 * Each row is added through addEntry together with the selected values. setValue appends a record.
 */
package app.model;

import app.client.Item;
import app.docs.DocException;
import app.ios.ui.Styles;
import app.platform.Util;
import app.table.TableRows;
import app.ui.ListEntry;
import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractTableMVC extends ParentAbstractListBoxMvc implements ValueModel {

   public AbstractTableMVC() {
      super(new RadioButtonModel());
   }
   public AbstractTableMVC(RadioButtonModel model) {
      super(model);
   }
   public AbstractTableMVC(AbstractTableMVC mvc) {
      super(mvc);
   }
   public abstract ListEntry createRow(int id, int leve, String type, Item item);
   @Override
   public TableRows createTree() throws DocException {
      boolean first = false;
      // A single column of width 100 holds each row.
      TableRows tree = new TableRows(new int[] {100});
      Vector selected = ((RadioButtonModel)model).getSelectedValues();
      Vector records = ((RadioButtonModel)model).getRecords();
      // A null record vector yields an empty tree.
      if (records != null) {
         for (Enumeration recordEnumeration = records.elements(); recordEnumeration.hasMoreElements();) {
            ActionItem record = (ActionItem)recordEnumeration.nextElement();
            // first is false for the first record, so separators go only between rows, and only
            // when Styles.isSupported(). For example, three records give row, separator, row,
            // separator, row.
            if (first && Styles.isSupported()) {
               tree.addRow(createSeparatorEntry());
            }
            addEntry(tree, selected, record, createRow(Util.nextId(), this.getLayout(), this.getCssClass(), record.getData()));
            first = true;
         }
      }
      return tree;
   }
   public ActionItem getEntry(int id) {
      return (ActionItem)entryModelsById.get(new Integer(id));
   }
   /** {@inheritDoc} */
   @Override
   public void setValue(String value,Item description) {
      ((MultiRecordModel)model).addRecord(new ActionItem(value, description));
   }
}
