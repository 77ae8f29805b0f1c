package app.model;

import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.TextInputItem;

public class SearchFieldMvc extends EntryFieldMvc {

    public SearchFieldMvc() {
        super();
        // Caption set on the model created by the entry field constructor.
        getModel().setCaption("searchfield");
    }

    public SearchFieldMvc(SearchFieldMvc m) {
        super(m);
    }

    @Override
    public ChildInsertListener createListener() {
        return new SearchFieldListener(this);
    }

    /**
     * Detaches the listener before disposing the field.
     */
    @Override
    public void dispose() {
        // Remove the view adapters
        removeListener();
        super.dispose();
    }

    @Override
    public String getText() {
        // Reads the native text input, so createElement must have run.
        return ((TextInputItem) element).getText();
    }

    /**
     * Creates a native text field object with the text properly set
     */
    @Override
    public LeafDisplayObject createElement() {
        // create the field
        if (element == null) {
            // Built once from the model's text; styling flags are applied before the listener is
            // attached.
            element = new TextInputItem(Util.nextId(), getValueText());
            // apply the styling flags to the element
            applyTo((TextInputItem) element);
            addListener();
        }
        return element;
    }

    @Override
    public UIComponent copy() {
        return new SearchFieldMvc(this);
    }
}
