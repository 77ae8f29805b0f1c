package app.model;

/**
 * Label element whose model provides its text as a list of items.
 */
public class StringListMvc extends AbstractLabelMVC {

    public StringListMvc() {
        // Each instance gets its own StringListModel; copies use the copy constructor.
        super(new StringListModel());
    }

    public StringListMvc(StringListMvc toCopy) {
        super(toCopy);
    }

    @Override
    public UIComponent copy() {
        return new StringListMvc(this);
    }
}
