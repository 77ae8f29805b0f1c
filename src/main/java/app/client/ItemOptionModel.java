/*
 * Parses one option or list row. Nine text tags are mapped to Item keys, and reset2 attaches a new
 * Item to every option.
 */
package app.client;

/**
 * Parser for one option or list row. Besides "optionid" it stores "text" and the hit-list document
 * fields in the option's Item, under the names the list models read ("singlestring", "hldoctitle",
 * ...).
 */
public class ItemOptionModel extends OptionModel {

    /**
     * All nine handlers share this holder; reset2 replaces the Item they write into.
     */
    final DocFieldsContainer fields = new DocFieldsContainer();

    public ItemOptionModel() {
        // Each tag is stored under the key the models read; for example, the text of title is
        // stored as hldoctitle.
        registerHandler("text", new DocFieldHandler(fields, "singlestring"));
        registerHandler("title", new DocFieldHandler(fields, "hldoctitle"));
        registerHandler("date", new DocFieldHandler(fields, "hldocdate"));
        registerHandler("indexinfo", new DocFieldHandler(fields, "hlindexinfo"));
        registerHandler("assignto", new DocFieldHandler(fields, "assignedto"));
        registerHandler("task", new DocFieldHandler(fields, "currenttask"));
        registerHandler("processid", new DocFieldHandler(fields, "processid"));
        registerHandler("duedate", new DocFieldHandler(fields, "taskdue"));
        registerHandler("doctitle", new DocFieldHandler(fields, "doctitle"));
    }

    /**
     * Each option gets a new Item, which the field handlers fill.
     */
    @Override
    public void reset2() {
        super.reset2();
        // Without a new Item here, every option would share one table and later rows would
        // overwrite earlier ones.
        fields.docFields = new Item();
        value.setItem(fields.docFields);
    }
}
