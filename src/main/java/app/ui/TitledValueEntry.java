/*
 * Lays out an entry as a two-row table: title and value side by side above a hint that spans both
 * columns. Selection changes set all three labels to the selected or unselected color.
 */
package app.ui;

import app.ios.ui.Styles;
import ui3.TableCell;
import ui3.TableElement;
import ui3.TableRow;
import ui3.TextElement;

import java.util.Vector;

/**
 * A list entry showing a title, a value and a hint.
 */
public class TitledValueEntry extends RowEntry
{
  final TextElement titleLabel, valueLabel, hintLabel;

  /**
   * Creates a new entry.
   */
  public TitledValueEntry(int nodeId, final int type, final String text, String title, String hint, String value)
  {
    super(nodeId, type, text);

    // Type 0 gets 70/30 column weights and any other type gets 60/40.
    int config[] = (type == 0) ? new int[] { 70, 30 } : new int[] { 60, 40 };
    TableElement mainTable = new TableElement(-1, config);

    Vector cells = new Vector();
    titleLabel = createLabel(-1, title);
    cells.addElement(titleLabel);

    valueLabel = createButton(-1, value);
    // The value starts in its own color from Styles; after any selection change it takes the same
    // color as the other labels.
    valueLabel.setTextColor(Styles.getPaddingForStyle(getType(), getText()));

    valueLabel.setAlignment(2);
    cells.addElement(valueLabel);
    TableRow row = buildRow(cells);
    mainTable.addChild(row);

    hintLabel = createButton(-1, hint);
    TableCell cell = wrapElement(hintLabel);
    // A span of 2 covers both columns of the table.
    cell.setColumnSpan(2);
    row = new TableRow(-1);
    row.addChild(cell);
    mainTable.addChild(row);

    addChild(mainTable);
  }

  public void onSelectionChanged(boolean selected)
  {
    int color = selected ? getSelectedTextColor() : getUnselectedTextColor();
    titleLabel.setTextColor(color);
    hintLabel.setTextColor(color);
    valueLabel.setTextColor(color);
  }
}
