package app.model;

import app.client.Item;
import app.ui.ListEntry;
import app.ui.WrapperTable;

/** An MVC for a hit list page element. */
public class HitListMVC extends AbstractTableMVC {

   /** Create a new HitListMVC. */
   public HitListMVC() {
      super();
      // The caption is set on the model that super() created.
      model.setCaption("hitlist");
   }
   /** Create a copy of the given HitListMVC.
    * @param list the hit list to copy*/
   public HitListMVC(HitListMVC list) {
      super(list);
   }
   /** Create an entry of this list with a title and columns for attribute values.
    * @param rowIndex the id of the entry
    * @param depth the layout level of the entry
    * @param id the style class of the entry
    * @param item the item whose attributes fill the entry
    * @return an entry of this list.*/
   @Override
   public ListEntry createRow(int rowIndex, int depth, String id, Item item) {
      // Each row shows five attributes in a fixed order: title, process id, due date, assignee and
      // current task. The order must match the WrapperTable constructor.
      return new WrapperTable(rowIndex, depth, id, item.getAttribute("doctitle"), item.getAttribute("processid"), item.getAttribute("taskdue"),
          item.getAttribute("assignedto"), item.getAttribute("currenttask"));
   }
   /** Make a copy of this HitListMVC.
    * @return a copy of this HitListMVC. */
   @Override
   public UIComponent copy() {
      return new HitListMVC(this);
   }

}
