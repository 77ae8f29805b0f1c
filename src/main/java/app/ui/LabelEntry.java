package app.ui;

import app.ios.ui.Styles;
import ui3.TableCell;
import ui3.TableElement;
import ui3.TableRow;
import ui3.TextElement;

/**
 * A list entry showing a single label.
 */
public class LabelEntry extends ListEntry
{
  final TextElement label;

  /**
   * Creates a new entry.
   *
   * @param nodeId    the node id
   * @param type      the type
   * @param text      the text
   * @param labelText the label text to display
   * @param align     the label alignment
   */
  public LabelEntry(int nodeId, final int type, final String text, String labelText, int align)
  {
    super(nodeId, type, text);
    TableElement table = new TableElement(-1, new int[] { 100 });
    TableRow row = new TableRow(-1);
    TableCell cell = new TableCell(-1);

    label = new TextElement(-1, labelText);
    label.setAlignment(align);
    // Long labels are cut to at most two lines.
    label.setMaxLines(2);
    // Same value as getUnselectedTextColor, so the initial color equals the unselected color used below.
    label.setTextColor(Styles.scaleSizeForStyle(getType(), getText()));
    cell.addChild(label);

    row.addChild(cell);
    table.addChild(row);
    addChild(table);
  }

  public void onSelectionChanged(boolean selected)
  {
    int color = selected ? getSelectedTextColor() : getUnselectedTextColor();
    label.setTextColor(color);
  }
}
