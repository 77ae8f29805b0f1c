package app.model;

/**
 * Model of a single entry within a list box.
 */
public class ListBoxModel2 extends AbstractPageElementModel2 {

    public ParentAbstractListBoxMvc owner;

    /**
     * Constructs a new instance.
     */
    public ListBoxModel2(ParentAbstractListBoxMvc abstractListBoxMVC) {
        owner = abstractListBoxMVC;
    }

    /**
     * Constructs a new instance.
     */
    ListBoxModel2(ParentAbstractListBoxMvc abstractListBoxMVC, ListBoxModel2 container) {
        super(container);
        // Used by copy; the copy keeps the same owner.
        owner = abstractListBoxMVC;
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Model copy() {
        // The copy shares the owner list box rather than copying it.
        return new ListBoxModel2(owner, this);
    }
}
