/*
 * Page element model for images. copy builds a new ImageModelBase through the copy constructor,
 * and the model counts as valid once it has an id.
 */
package app.model;

public class ImageModelBase extends AbstractPageElementModel2
{
    public ImageModelBase()
    {
        super();
    }

    public ImageModelBase(ImageModelBase mdl)
    {
        super(mdl);
    }

    @Override
    public Model copy()
    {
        return new ImageModelBase(this);
    }

    @Override
    public void dispose()
    {
        super.dispose();
    }

    @Override
    public boolean isValid()
    {
        return super.hasId();
    }
}
