package ui3;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import obverix.microedition.midlet.AbstractMidlet;

/**
 * Builds a clickable native container whose children must be TableElements. Its height is their
 * summed heights plus twice the bottom margin. The static applyStyle walks the subtree to show or
 * clear the selection colour. selectionMode decides whether table parts drop their own background
 * while selected.
 */
public class TableButtonGroup extends ButtonElement
{

  protected int selectedColor;
  protected int selectionMode;
  private ContentView container;

  protected static void applyStyle(TableButtonGroup tableButtonGroup, NativeDisplayObject node, boolean isSelectedNode)
  {

    if(node instanceof TableButtonGroup)
    {
      TableButtonGroup thisGroup = (TableButtonGroup) node;
      // The group shows the selection colour when selected and a transparent background otherwise.
      thisGroup.view.setBackgroundColor(isSelectedNode ? thisGroup.selectedColor : 0);
    }
    else if(node instanceof TableElement)
    {
      TableElement tableElement = (TableElement) node;
      // In selection mode 1, a selected table part goes transparent so the group colour shows
      // through. Otherwise its own backgroundColor is restored.
      tableElement.view.setBackgroundColor(isSelectedNode && tableButtonGroup.selectionMode == 1 ? 0 : tableElement.backgroundColor);
    }
    else if(node instanceof TableRow)
    {
      TableRow tableRow = (TableRow) node;
      tableRow.view.setBackgroundColor(isSelectedNode && tableButtonGroup.selectionMode == 1 ? 0 : tableRow.backgroundColor);
    }
    else if(node instanceof TableCell)
    {
      TableCell tableCell = (TableCell) node;
      tableCell.view.setBackgroundColor(isSelectedNode && tableButtonGroup.selectionMode == 1 ? 0 : tableCell.backgroundColor);
    }
    else if(node instanceof TextElement)
    {
      TextElement textElement = (TextElement) node;
      int selectedColor = tableButtonGroup.selectedColor;
      int alpha = selectedColor >>> 24;
      int r = (selectedColor >> 16) & 0xFF;
      int g = (selectedColor >> 8) & 0xFF;
      int b = selectedColor & 0xFF;
      int invertedColor = textElement.textColor;

      // on a bright, mostly opaque selection color the text color is changed
      if (isSelectedNode && 3 * r + 6 * g + b > 0x708 && alpha > 0x7F) {
        invertedColor = -textElement.textColor | 0xFF000000;
      }

      ((TextView) textElement.view).setTextColor(invertedColor);
    }
    // Recurses into every native child with the same group and selection state.
    for(ViewNode childNode = node.firstChild; childNode != null; childNode = childNode.nextSibling)
    {
      if(childNode instanceof NativeDisplayObject)
      {
        applyStyle(tableButtonGroup, (NativeDisplayObject) childNode, isSelectedNode);
      }
    }
  }

  public void applyTextSizeLevel(int selectedColor)
  {
    this.selectedColor = selectedColor;
  }

  public void setSelectionMode(int i)
  {
    // Only modes 0 and 1 are accepted.
    if(i < 0 || i > 1)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      selectionMode = i;
      return;
    }
  }

  public boolean addChildAt(int i, ViewNode node)
  {
    boolean flag = false;
    // Children other than TableElements are logged and refused, so false is returned.
    if(!(node instanceof TableElement))
    {
      WindowManager.log("nUITableButton.insertAt - trying to add an incompatible child type", 1);
    }
    else
    {
      flag = insertChildAt(i, node);
    }
    return flag;
  }

  public boolean isContainer()
  {
    return true;
  }

  public void updateOtherFlags() {
  }

  public void updateOriginAndSize()
  {
    final int oldFlags = this.flags;
    if ((flags & 0xc0000000) != 0)
    {
      flags &= 0x3fffffff;
      updateWidthFromParent();

      if (!layoutInParent())
      {
        flags = oldFlags;
      }
    }
  }

  public View getOrCreateNative()
  {
    if( this.container == null )
    {
      container = new ContentView(AbstractMidlet.app);
      DebugLabel.setDebugName(container, "Table Button");
      this.view = this.container;

      PressTouchListener nativeDisplayObjectTouchListener = new PressTouchListener(this, this);

      view.setFocusable(true);
      view.setOnFocusChangeListener(new FocusChangeListener(this, this));
      view.setOnTouchListener(new TouchHandler(this, nativeDisplayObjectTouchListener, AbstractMidlet.app));
      view.setOnClickListener(new ClickListener(this, this));

    }
    return container;
  }

  public int getHeight()
  {
    // Once updateWidthFromParent has run, the cached value in width is returned instead of summing
    // again.
    return sizeValid ? width : getContentHeight() + (getMarginBottom() << 1);
  }

  protected void updateWidthFromParent()
  {
    width = getContentHeight() + (getMarginBottom() << 1);
    sizeValid = true;
  }

  public int getContentHeight()
  {
    int heightSum;
    ViewNode childNode1;
    for(heightSum = 0, childNode1 = this.firstChild; childNode1 != null; childNode1 = childNode1.nextSibling)
    {
      if(childNode1 instanceof TableElement)
      {
        TableElement tableElement = (TableElement)childNode1;
        heightSum += tableElement.getHeight();
      }
    }
    return heightSum;
  }

  public TableButtonGroup(int nodeId)
  {
    super(nodeId, "");
    // For example, an 800-pixel screen gives a bottom margin of 6. The initial selection colour
    // depends on whether the SDK is at least Ice Cream Sandwich.
    setMarginBottom(WindowManager.getScreenHeight() >> 7);
    applyTextSizeLevel(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? 0xFF116688 : 0xFFFFBB22);
    setSelectionMode(0);
  }
}
