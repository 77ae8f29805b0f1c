/*
 * Abstract list entry with helpers that wrap view nodes in table cells and build text elements
 * colored with the entry's unselected color, for subclasses that lay out rows.
 */
package app.ui;

import app.ios.ui.Styles;
import ui3.TableCell;
import ui3.TableRow;
import ui3.TextElement;
import ui3.ViewNode;

import java.util.Enumeration;
import java.util.Vector;

public abstract class RowEntry extends ListEntry
{
  public RowEntry(int nodeId, final int type, final String text)
  {
    super(nodeId, type, text);
  }

  public TableRow buildRow(final Vector items)
  {
    TableRow row = new TableRow(-1);

    // Adds one cell per item, in the order of the vector.
    Enumeration itemEnum = items.elements();
    while (itemEnum.hasMoreElements())
    {
      ViewNode element = (ViewNode) itemEnum.nextElement();
      TableCell cell = wrapElement(element);
      row.addChild(cell);
    }
    return row;
  }

  public TextElement createLabel(int id, final String text)
  {
    // Passes -1 instead of id; gives size 16, style 1, one line and alignment 0.
    return createStyledLabel(-1, text, 16, 1, 1, 0);
  }

  public TextElement createStyledLabel(int id, final String text, int fontSize, int fontStyle, int maxLines, final int align)
  {
    TextElement textElement = new TextElement(id, text);
    // Same Styles call and arguments that ListEntry uses for unselectedTextColor.
    textElement.setTextColor(Styles.scaleSizeForStyle(getType(), getText()));
    textElement.setTextSize(fontSize);
    textElement.setFontStyle(fontStyle);
    textElement.setMaxLines(maxLines);
    textElement.setAlignment(align);
    return textElement;
  }

  public TextElement createButton(int id, final String text)
  {
    // Returns a TextElement, not a button: size 8, style 0, up to two lines, and again -1 instead
    // of id.
    return createStyledLabel(-1, text, 8, 0, 2, 0);
  }

  public TableCell wrapElement(ViewNode element)
  {
    TableCell cell = new TableCell(-1);

    cell.addChild(element);
    return cell;
  }
}
