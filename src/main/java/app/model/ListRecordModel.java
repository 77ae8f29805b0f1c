/*
 * LabelModel variant whose copy returns a new ListRecordModel through the private copy
 * constructor.
 */
package app.model;

public class ListRecordModel extends LabelModel
{
    public ListRecordModel()
    {
    }

    private ListRecordModel(ListRecordModel lrm)
    {
        super(lrm);
    }

    @Override
    public Model copy()
    {
        return new ListRecordModel(this);
    }
}
