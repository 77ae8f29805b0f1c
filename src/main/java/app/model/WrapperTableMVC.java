/*
 * Table element filled by string events: handleStringList adds one ChoiceItem per id with its cell
 * values, and handleString passes ids to the ColumnSet. getElement builds TableRows once, turning
 * each ChoiceItem into a row whose cells span the column widths, and wraps them in a
 * ResetableTable. getComponentSource caches a binding of that element with the component sources
 * of all cell components. dispose refreshes the element, drops row listeners, disposes cell
 * components and clears both the set and the cache.
 */
package app.model;

import app.controller.LogController;
import app.docs.DocException;
import app.platform.Util;
import app.table.ColumnSet;
import app.table.ResetableTable;
import app.table.TableRow;
import app.table.TableRows;
import app.table.TableWrapper;
import app.xmlwriter.SessionState;
import java.util.Enumeration;
import java.util.Vector;
import ui3.LeafDisplayObject;
import ui3.ViewNode;

public class WrapperTableMVC extends AbstractElementMVC implements StringVectorEventListener {
   // The entries of this table, each an id with a vector of cells.
   ColumnSet rows;
   /**
    * Kept so onEnabledChanged and dispose can reach the built rows; it stays null until getElement
    * runs.
    */
   TableRows table;
   public WrapperTableMVC() {
      cachedView = null;
      rows = new ColumnSet();
   }
   public WrapperTableMVC(WrapperTableMVC mvc) {
      super(mvc);
      cachedView = null;
      // The copy gets its own ColumnSet built from the source's, with no cached view and no
      // element.
      rows = new ColumnSet(mvc.rows);
   }
   /** Dispose all cells contained in this set for cleanup. */
   void disposeCells(ColumnSet rows) {
      // Walks ChoiceItem, then SessionState cells, then UIComponents. Each component is disposed
      // and then its cell is cleared; null items and null cells are skipped.
      for (Enumeration columnEnumeration = rows.getColumns().elements(); columnEnumeration.hasMoreElements();) {
         ChoiceItem column = (ChoiceItem)columnEnumeration.nextElement();
         if (column != null && column.getItems() != null) {
            for (Enumeration valueEnumeration = column.getItems().elements(); valueEnumeration.hasMoreElements();) {
               SessionState row = (SessionState)valueEnumeration.nextElement();
               if (row != null) {
                  for (Enumeration componentEnumeration = row.getItems().elements(); componentEnumeration.hasMoreElements();) {
                     UIComponent component = (UIComponent)componentEnumeration.nextElement();
                     component.dispose();
                  }
                  row.clear();
               }
            }
         }
      }
   }
   @Override
   public void handleString(String id) {
      rows.handleString(id);
   }
   @Override
   public void handleStringList(String id, Vector values) {
      rows.addColumn(new ChoiceItem(id, values));
   }
   @Override
   public void onEnabledChanged(boolean enabled) {
      if (table != null) {
         table.setAllVisible(enabled);
      }
   }
   @Override
   public boolean handleEvent(ViewNode object) {
      return Util.isDescendant(element, object);
   }
   public UIComponent findChild(ViewNode object) {
      UIComponent found = rows.findCell(object);
      // Descends through nested WrapperTableMVC instances until it reaches a component that is not
      // a table, or null.
      while ((found != null) && (found instanceof WrapperTableMVC)) {
         found = ((WrapperTableMVC)found).findChild(object);
      }
      return found;
   }
   ComponentSource cachedView = null;
   public LeafDisplayObject getElement() throws DocException {
      // Built only once; rows added afterwards are not in the element.
      if (element == null) {
         table = buildTable();
         element = new ResetableTable(-1, table);
      }
      return element;
   }
   /** Convert all the cells stored in this wrapper table to data structures ready to transport to the device.
    * @return the converted wrapper table. */
   TableRows buildTable() throws DocException {
      TableRows tree = new TableRows(rows.getColumnWidths());
      for (Enumeration columnEnumeration = rows.getColumns().elements(); columnEnumeration.hasMoreElements();) {
         ChoiceItem column = (ChoiceItem)columnEnumeration.nextElement();
         if (column != null && column.getItems() != null) {
            Vector entries = column.getItems();
            TableRow row = new TableRow(this.getCssClass(), this.getLayout());
            Enumeration valueEnumeration = entries.elements();
            int[] widths = rows.getColumnWidths();
            int span;
            // The index advances by each cell's span, and a missing cell gets a new SessionState.
            // Cells beyond the last width are never read. For example, widths {30,40,30} with
            // spans 2 then 1 give cells of width 70 and 30.
            for (int i = 0; i < widths.length; i += span) {
               SessionState session = new SessionState();
               if (valueEnumeration.hasMoreElements()) {
                  session = (SessionState)valueEnumeration.nextElement();
               }
               span = session.getSettings().getColumnSpan();
               // A span below 1 would never advance the loop, and a span past the end would index
               // beyond widths, so both throw DocException.
               if ((span < 1) || (i + span > widths.length)) {
                  throw new DocException(20, "Cell span " + span + " does not fit the column widths.");
               }
               int tot = 0; 
               // Sums the widths the cell covers; for example, i=0 and span 2 over {30,40,30}
               // gives 70.
               for (int j = i; j < i + span; j++ ) {
                  tot+=widths[j];
               }
               row.addWrapper(new TableWrapper(session, this.getCssClass(), this.getLayout(), tot));
            }
            tree.addRow(row);
         } else {
            LogController.getInstance().log(LogController.WARNING, "Received id without value. Ignoreing this row.");
         }
      }
      return tree;
   }
   @Override
   public void dispose() {
      if (element != null) {
         ((ResetableTable)element).refresh();
      }
      if (table != null) {
         table.removeAllRowListeners();
         table = null;
      }
      // Must run before rows.clear(), which drops the cells that still need disposing.
      disposeCells(rows);
      rows.clear();
      cachedView = null;
   }
   @Override
   public String getName() {
      return "wrappertable";
   }
   @Override
   public UIComponent copy() {
      return new WrapperTableMVC(this);
   }
   @Override
   public ComponentSource getComponentSource() {
      // Built once; later calls return the same binding even if rows change, until dispose clears
      // it.
      if (cachedView == null) {
         LeafDisplayObject element;
         try {
            element = getElement();
         } catch (DocException e) {
            // Rows that do not fit the column widths leave the table without a source, as callers
            // of a missing source expect.
            LogController.getInstance().log(LogController.ERROR, "WrapperTableMVC.getComponentSource(): could not build the table", e);
            // Nothing is cached and element stays null, so the next call tries to build again.
            return null;
         }
         Vector components = new Vector();
         for (Enumeration columnEnumeration = rows.getColumns().elements(); columnEnumeration.hasMoreElements();) {
            ChoiceItem column = (ChoiceItem)columnEnumeration.nextElement();
            if (column != null && column.getItems() != null) {
               for (Enumeration valueEnumeration = column.getItems().elements(); valueEnumeration.hasMoreElements();) {
                  SessionState row = (SessionState)valueEnumeration.nextElement();
                  if (row != null) {
                     for (Enumeration componentEnumeration = row.getItems().elements(); componentEnumeration.hasMoreElements();) {
                        UIComponent component = (UIComponent)componentEnumeration.nextElement();
                        // Each cell component's own source values are flattened into one vector,
                        // in row, cell and component order.
                        for (Enumeration elementEnumeration = component.getComponentSource().getValues().elements(); elementEnumeration.hasMoreElements();) {
                           components.addElement(elementEnumeration.nextElement());
                        }
                     }
                  }
               }
            }
         }
         cachedView = new ComponentBinding(this, components, element);
      }
      return cachedView;
   }
}
