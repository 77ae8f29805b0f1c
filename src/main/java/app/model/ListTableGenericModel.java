/*
 * Table control that lays out a ColumnSet of ChoiceItems as rows of cells and reports which cell
 * was chosen. handleString and handleStringList fill records. createElement builds the TableRows
 * once, registers a ChangeNotifier on it and wraps it in a ResetableTable; the notifier then
 * writes the chosen cell's name into the SelectionValueModel. dispose reverses this: it refreshes
 * the element, detaches the listeners, disposes every cell and clears records.
 */
package app.model;

import app.controller.LogController;
import app.docs.DocException;
import app.ios.ui.Styles;
import app.platform.Util;
import app.table.ColumnSet;
import app.table.ResetableTable;
import app.table.TableRow;
import app.table.TableRows;
import app.table.TableWrapper;
import app.xmlwriter.SessionState;
import java.util.Enumeration;
import java.util.Vector;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;

public class ListTableGenericModel extends AbstractStringMVC implements StringVectorEventListener
{
    /**
     * Set only by createElement and cleared by dispose; null means no table has been built yet, or
     * it has already been torn down.
     */
    TableRows table;
    boolean multiSelect = false;
    /**
     * Created at construction so that the same object can be added in createElement and removed in
     * dispose; each copy gets its own notifier.
     */
    public final ChangeListener changeListener = new ChangeNotifier(this);
    /**
     * Each ChoiceItem becomes one row; its items are SessionState cells, and each of those holds
     * UIComponents.
     */
    public final ColumnSet records;


    public ListTableGenericModel()
    {
        super(new SelectionValueModel());
        records = new ColumnSet();
        model.setCaption("listbox");
    }

    public ListTableGenericModel(ListTableGenericModel mdl)
    {
        super(mdl);
        multiSelect = mdl.multiSelect;
        records = new ColumnSet(mdl.records);
    }

    @Override
    public void handleString(String value)
    {
        records.handleString(value);
    }

    @Override
    public void handleStringList(String id, Vector strList)
    {
        ChoiceItem choiceItem = new ChoiceItem(id, strList);
        records.addColumn(choiceItem);
    }

    @Override
    public void onEnabledChanged(boolean readOnly)
    {
    }

    @Override
    public ChildInsertListener createListener()
    {
        return null;
    }

    @Override
    public boolean isValidState()
    {
        return true;
    }

    @Override
    public void dispose()
    {
        if (element != null)
            ((ResetableTable) element).refresh();

        if (table != null)
        {
            // The notifier is removed before the table reference is dropped, so the old table no
            // longer calls back into this model.
            table.removeListener(changeListener);
            table.removeAllRowListeners();
            table = null;
        }

        // dispose components
        Vector columns = records.getColumns();
        Enumeration columnEnum = columns.elements();
        while (columnEnum.hasMoreElements())
        {
            ChoiceItem item = (ChoiceItem) columnEnum.nextElement();
            if (item != null && item.getItems() != null)
            {
                Vector components = item.getItems();
                Enumeration componentEnum = components.elements();
                while (componentEnum.hasMoreElements())
                {
                    SessionState sessionState = (SessionState) componentEnum.nextElement();
                    if (sessionState != null)
                    {
                        // Every cell of each SessionState is disposed and the state is then
                        // cleared; null SessionState entries are skipped.
                        Vector cells = sessionState.getItems();
                        Enumeration cellEnum = cells.elements();
                        while (cellEnum.hasMoreElements())
                        {
                            UIComponent cell = (UIComponent) cellEnum.nextElement();
                            cell.dispose();
                        }
                        sessionState.clear();
                    }
                }
            }
        }

        // dispose ourselves
        records.clear();
        super.dispose();
    }

    /**
     * Builds one TableRow for each ChoiceItem that has non-null items, filling the columns from
     * left to right. Each SessionState claims getColumnSpan columns, and its wrapper width is the
     * sum of those column widths. When a row runs out of SessionStates, new empty ones are used
     * for the remaining columns. Example: widths {30,40,30} with a first span of 2 gives width 70
     * and index 2; a second span of 1 gives width 30 and index 3, which ends the row.
     */
    TableRows buildTable() throws DocException
    {
        TableRows tableRows = new TableRows(records.getColumnWidths());

        Vector columns = records.getColumns();
        Enumeration columnEnum = columns.elements();
        while (columnEnum.hasMoreElements())
        {
            ChoiceItem item = (ChoiceItem) columnEnum.nextElement();
            if (item != null && item.getItems() != null)
            {
                Vector components = item.getItems();
                TableRow row = new TableRow(getCssClass(), getLayout());
                Enumeration componentEnum = components.elements();
                int[] widths = records.getColumnWidths();
                int index = 0;
                // The loop stops once the spans cover every column; any SessionStates left in
                // components are not placed.
                while (index < widths.length)
                {
                    SessionState sessionState = new SessionState();
                    if (componentEnum.hasMoreElements())
                    {
                        sessionState = (SessionState) componentEnum.nextElement();
                    }
                    int span = sessionState.getSettings().getColumnSpan();
                    // A span below 1 would never move index forward, and a span past the last
                    // column would overrun widths in the sum loop, so both throw.
                    if ((span < 1) || (index + span > widths.length))
                        throw new DocException(20, "Cell span " + span + " does not fit the column widths.");

                    int width = 0;
                    for (int i = index; i < (index + span); i++)
                        width += widths[i];

                    row.addWrapper(new TableWrapper(
                            sessionState, getCssClass(),
                            getLayout(), width));
                    index += span;
                }
                tableRows.addRow(row);
            }
            else
            {
                // A column whose items are null gets no row, so the table can have fewer rows than
                // records.
                LogController.getInstance().log(LogController.WARNING, "Received id without value. Ignoreing this row.");
            }
        }
        return tableRows;
    }

    public void setMultiSelect(boolean multiSelect)
    {
        this.multiSelect = multiSelect;
    }


    @Override
    public LeafDisplayObject createElement() throws DocException
    {
        // The table and its element are built only on the first call; later calls return the
        // cached element.
        if (element == null)
        {
            table = buildTable();
            // The table's visibility is taken from the multiSelect flag.
            table.setVisible(multiSelect);
            table.addListener(changeListener);
            element = new ResetableTable(Util.nextId(), table);
            int spacing = Styles.getSpacingForStyle(getLayout(), getCssClass());
            // Integer.MIN_VALUE is treated as no spacing for this layout and class, and the
            // table's own spacing is kept.
            if (spacing != Integer.MIN_VALUE)
                ((ResetableTable) element).setSpacing(spacing);
        }
        return element;
    }

    @Override
    public void updateView()
    {
        LogController.getInstance().log(LogController.TRACE, "ListTableGenericMVC.updateView(): not yet implemented");
    }

    @Override
    public UIComponent copy()
    {
        return new ListTableGenericModel(this);
    }
}
