/*
 * Label-style control whose model is a ListRecordModel; copy goes through the copy constructor.
 */
package app.model;

public class ListBoxModel extends AbstractLabelMVC
{
    public ListBoxModel()
    {
        super(new ListRecordModel());
    }

    public ListBoxModel(ListBoxModel bl2)
    {
        super(bl2);
    }

    @Override
    public UIComponent copy()
    {
        return new ListBoxModel(this);
    }
}
