package app.ui;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.model.ComboBoxEventHandler;
import app.platform.PlatformException;
import app.platform.PlatformFacade;
import app.platform.Util;
import app.shell.EventDispatcher;
import ui2.BitmapTexture;
import ui2.Font;
import ui3.HeaderScrollDisplay;
import ui3.ImageElement;
import ui3.TableButtonGroup;
import ui3.TableCell;
import ui3.TableElement;
import ui3.TableRow;
import ui3.TextFieldElement;

import java.util.Vector;

/**
 * A two-column table: text field on the left, arrow button on the right, with listeners notified
 * by two handlers.
 */
public class ComboElement extends TableElement
{
  final ComboTextFieldHandler textFieldHandler = new ComboTextFieldHandler(this);

  final ComboButtonHandler buttonHandler = new ComboButtonHandler(this);

  /**
   * All UI element listeners for this class.
   *
   * The vector contains {@link ComboBoxEventHandler} entries.
   */
  final Vector listeners = new Vector();

  boolean attached = false;

  final TextFieldElement textField;

  final TableButtonGroup arrowButton;

  /**
   * Creates a combo element made of a text field and an arrow button.
   */
  public ComboElement(int id, String text, int width)
  {
    // setStyleFlags is static because it has to run before any field is set.
    super(id, ComboElement.setStyleFlags(width));

    setPadding(0);

    TableRow row = new TableRow(-1);

    row.setPadding(0);

    TableCell textFieldCell = new TableCell(-1);

    textFieldCell.setPadding(0);
    textFieldCell.setMarginBottom(0);
    // Derived from id; for example id 3 gives -30. The text field handler matches events against
    // this id.
    this.textField = new TextFieldElement(-10 * id, text);
    textFieldCell.setAlignment(1);
    textFieldCell.addChild(this.textField);
    row.addChild(textFieldCell);

    TableCell btnCell = new TableCell(-1);
    btnCell.setAlignment(1);
    btnCell.setPadding(0);
    btnCell.setMarginBottom(0);
    this.arrowButton = new TableButtonGroup(Util.nextId());

    TableElement innerTable = new TableElement(-1, new int[] { 100 });

    TableRow innerTableRow = new TableRow(-1);
    TableCell innerTableCell = new TableCell(-1);

    this.arrowButton.setPadding(0);
    innerTable.setPadding(0);
    innerTableRow.setPadding(0);
    innerTableCell.setPadding(0);

    BitmapTexture bImage = null;
    try
    {
      // A missing image is logged, and null is handed to the ImageElement.
      bImage = Util.loadImage("chevronlarge_r");
    }
    catch (PlatformException ex)
    {
      LogController.getInstance().log(LogController.ERROR, "Could not get the image for the combo table.", ex);
    }

    ImageElement btnArrow = new ImageElement(Util.nextId(),bImage);

    btnArrow.setPadding(0);

    innerTableCell.addChild(btnArrow);
    innerTableCell.setAlignment(1);

    PlatformFacade.setDisplayValue(innerTableRow, textField.getHeight());
    innerTableRow.addChild(innerTableCell);
    innerTable.addChild(innerTableRow);
    this.arrowButton.addChild(innerTable);
    btnCell.addChild(this.arrowButton);

    row.addChild(btnCell);
    addChild(row);
    
    // Handlers are registered last, once the layout is complete. attached is set after both are
    // registered.
    this.textField.setListener(this.textFieldHandler, false);

    this.arrowButton.setListener(this.buttonHandler, false);

    this.attached = true;
  }

  public void detach() {
    // Cleared before the listeners are removed, so events racing the removal are ignored.
    // listeners keeps its entries.
    this.attached = false;
    this.textField.removeListener(this.textFieldHandler);
    this.arrowButton.removeListener(this.buttonHandler);
  }

  public void setLabel(String text) {
    this.textField.setText(text);
  }

  /**
   * The given listener will be informed about clicks on the button
   * and changes of the text field.
   */
  public void addListener(ComboBoxEventHandler listener)
  {
	    listeners.addElement(listener);
  }

  /**
   * Removes the listener.
   */
  public void removeListener(ComboBoxEventHandler listener)
  {
    listeners.removeElement(listener);
  }
  
  /**
   * Returns {text %, arrow %}, always summing to 100. With screenWidth 320, average width 8,
   * weight 50 and arrowWidth 20: available width is 164*50/100 = 82 and the first estimate is 27.
   * Then 27*8/100 = 2 < 20 gives 250, which becomes 15, so the result is {85, 15}.
   */
  static int[] setStyleFlags(int weight)
  {
	  int arrowWidth = Util.measureComboWidth("chevronlarge_r");
	  
	  HeaderScrollDisplay scrollMobile = ApplicationController.getInstance().getMainView().getLayoutA();
	  Font f = Font.create(scrollMobile.getFontName(), scrollMobile.getFontStyle(), scrollMobile.getFontSize());
	  
	  int arrowPercent;
	  // The halving is int division before the weight is applied; for example (320+8)/2 = 164.
	  int availableWidth = (int)((double)((EventDispatcher.screenWidth
			  + f.getAverageWidth() + 0) / 2) * weight / 100);
	  
	  // Zero or a negative width skips the ratio and ends at the fallback of 15.
	  if (availableWidth > 0) {
		  arrowPercent = (int) Math.floor(110.0 * arrowWidth / availableWidth + 0.5);
		 
		  int padding = Math.min(f.getAverageWidth(), EventDispatcher.screenWidth
			        + 0 - 0);
	  
		  // A padding of zero makes the double division infinite. The int cast then gives
		  // Integer.MAX_VALUE, which the check below turns into 15.
		  if (arrowPercent * padding / 100 < arrowWidth) {
			  // We need more width than given, so use all available via 100 scaling.
			  arrowPercent = (int) Math.floor(100.0 * arrowWidth / padding + 0.5);
		  }
	  } else {
		  LogController.getInstance()
		      .log(LogController.ERROR, "Screensize is 0. Cannot calculate width of ComboElement. Using Default.");
		  arrowPercent = 0;
	  }
	  
	  // Zero or anything above 100 becomes 15, so both weights stay within 0 to 100.
	  if (arrowPercent == 0 || arrowPercent > 100) {
		  arrowPercent = 15;
	  }
	  
	  return new int[] { 100 - arrowPercent, arrowPercent };
  }
}
