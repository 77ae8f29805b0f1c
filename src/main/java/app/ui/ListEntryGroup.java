package app.ui;

import app.ios.ui.Styles;
import app.model.ComboBoxView;
import app.model.EditableComponent;
import app.model.UIComponent;
import app.xmlwriter.SessionState;
import ui3.ButtonElement;
import ui3.LeafDisplayObject;
import ui3.SpacerItem;
import ui3.TableCell;
import ui3.TableElement;
import ui3.TableRow;
import ui3.TextElement;
import ui3.ViewNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A list entry built as a table row from a set of cell states.
 */
public class ListEntryGroup extends ListEntry
{
  /**
   * Maps each text or button element to its original text color, restored on deselection.
   */
  final Hashtable itemMap = new Hashtable();

  /**
   * Creates a new entry.
   * @param nodeId the node id
   * @param type the type
   * @param text the text
   * @param config the column weights of the table
   * @param components the cell states, one per table cell
   */
  public ListEntryGroup(int nodeId, final int type, final String text, int[] config, Vector components)
  {
    super(nodeId, type, text);
    int configPosition = 0;

    TableElement mainTable = new TableElement(-1, config);
    TableRow row = new TableRow(-1);

    Enumeration componentIterator = components.elements();
    // Walks the column weights, not the components. Extra components are ignored, and missing ones
    // become cells from a new SessionState.
    while (configPosition < config.length)
    {
      SessionState sessionState;
      if (componentIterator.hasMoreElements())
      {
        sessionState = (SessionState) componentIterator.nextElement();
      }
      else
      {
        sessionState = new SessionState();
      }
      TableCell cell = new TableCell(-1);

      Vector itemList = sessionState.getItems();

      // no input field at that grid cell
      if (itemList != null)
      {
        Enumeration itemIterator = itemList.elements();
        while (itemIterator.hasMoreElements())
        {
          UIComponent component = (UIComponent) itemIterator.nextElement();

          // scale combo boxes by the summed weights of the spanned columns
          if (component instanceof ComboBoxView) {
            int scaleFactor = 0;
            // Sums the weights of the spanned columns; for example config {30,40,30} at position 1
            // with span 2 gives 70. The span must not run past config's end.
            for (int i = configPosition; i < configPosition + sessionState.getSettings().getColumnSpan(); i++) {
              scaleFactor += config[i];
            }
            ((ComboBoxView) component).setScalingFactor(scaleFactor);
          }

          LeafDisplayObject displayObject = component.getComponentSource().getComponent();

          // Cells in a list entry are shown read-only.
          if (component instanceof EditableComponent)
          {
            ((EditableComponent) component).setEditable(false);

          }

          // save color attributes of subelements
          if (displayObject instanceof TextElement)
          {
            itemMap.put(displayObject, new Integer(
              ((TextElement) displayObject)
                .getTextColor()));
          }
          if (displayObject instanceof ButtonElement)
          {
            itemMap.put(displayObject, new Integer(
              ((ButtonElement) displayObject)
                .getTextColor()));
          }

          cell.addChild(displayObject);
        }
      }
      // empty grid cell
      else
      {
        // A cell without items gets a spacer instead.
        cell.addChild(new SpacerItem(-1));
      }

      // add cells to table
      cell.setPadding(Styles.getLineCount());
      cell.addChild(sessionState.getSettings().getView());
      cell.setColumnSpan(sessionState.getSettings().getColumnSpan());
      cell.setRowSpan(sessionState.getSettings().getRowSpan());
      row.addChild(cell);
      row.setPadding(Styles.getLineCount());

      // Advances by the column span, which must be at least 1 for the loop to end.
      configPosition += sessionState.getSettings().getColumnSpan();
    }

    mainTable.addChild(row);
    mainTable.setPadding(Styles.getDefaultLineHeight());
    addChild(mainTable);
  }

  public void detach()
  {
    // Saved colors are dropped before the entry detaches.
    this.itemMap.clear();
    super.detach();
  }

  public void onSelectionChanged(boolean selected)
  {
    // Selected: every saved element takes the selected color. Deselected: each gets back its saved
    // color.
    for (Enumeration e = itemMap.keys(); e.hasMoreElements();)
    {
      ViewNode element = (ViewNode)e.nextElement();
      int color;
      if (selected) {
        color = getSelectedTextColor();
      } else {
        color = ((Integer) itemMap.get(element)).intValue();
      }
      // apply color attribute
      if (element instanceof TextElement)
      {
         ((TextElement) element).setTextColor(color);
      }
      // Buttons take the color through setTextColor.
      if (element instanceof ButtonElement)
      {
         ((ButtonElement) element).setTextColor(color);
      }
    }
  }
}
