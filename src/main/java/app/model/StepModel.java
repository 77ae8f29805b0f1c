/*
 * Numeric element whose setValue and copy only delegate to AbstractNumericElement and the copy
 * constructor.
 */
package app.model;

public class StepModel extends AbstractNumericElement
{
    public StepModel()
    {
    }

    public StepModel(StepModel mdl)
    {
        super(mdl);
    }

    @Override
    public void setValue(int val)
    {
        super.setValue(val);
    }

    @Override
    public UIComponent copy()
    {
        return new StepModel(this);
    }
}
