/*
 * View control that shows a platform image chosen by alias, defaulting to "dot". createElement
 * builds the ImageElement once and caches it in element. If the alias fails to load it falls back
 * to the "dot" image, and if that also fails it throws a DocException. The control creates no
 * listener and ignores enabled changes.
 */
package app.model;

import app.controller.LogController;
import app.docs.DocException;
import app.ios.ui.Styles;
import app.platform.PlatformException;
import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.ImageElement;
import ui3.LeafDisplayObject;

public class ImageModel extends AbstractPageElementAtomicMVC
{
    String imageAlias = "dot";
    /**
     * The scale mode given to the element; setScale derives it from a string through
     * Styles.parseAlignment.
     */
    int scale = 1;

    public ImageModel()
    {
        super(new ImageModelBase());
    }

    public ImageModel(ImageModel mdl)
    {
        super(mdl);
        imageAlias = mdl.imageAlias;
    }

    public void setImageAlias(String imageAlias)
    {
        this.imageAlias = imageAlias;
    }

    @Override
    public void onEnabledChanged(boolean enabled)
    {
        // NOP
    }

    @Override
    public ChildInsertListener createListener()
    {
        return null;
    }

    public void setScale(String scaleMode)
    {
        scale = Styles.parseAlignment(scaleMode);
    }

    @Override
    public boolean isValidState()
    {
        // Only a null alias makes the state invalid; dispose sets the alias to null.
        return imageAlias != null;
    }

    @Override
    public void dispose()
    {
        imageAlias = null;
    }

    public int getScale()
    {
        return scale;
    }

    @Override
    public LeafDisplayObject createElement() throws DocException
    {
        // Later calls return the cached element, even if the alias or the scale has changed since
        // it was built.
        if (element == null)
        {
            try
            {
                element = new ImageElement(Util.nextId(), Util.loadImage(imageAlias));
                ((ImageElement) element).setScaleMode(getScale());
            }
            catch (PlatformException pE)
            {
                LogController.getInstance().log(LogController.TRACE, "ImageMVC.getComponent(): Could not load the imgAlias with alias " + imageAlias + ". Trying to load default icon.");
                try
                {
                    // The fallback element is created without a call to setScaleMode.
                    element = new ImageElement(Util.nextId(), Util.loadImage("dot"));
                }
                catch (PlatformException e)
                {
                    // The exception message names the model id, so the failing control can be
                    // found.
                    throw new DocException(20, "Could not load icon for imgAlias view control with id " + model.getId());
                }
            }
        }
        return element;
    }

    @Override
    public void updateView()
    {
        LogController.getInstance().log(LogController.TRACE, "ImageMVC.updateView(): not yet implemented");
    }

    @Override
    public UIComponent copy()
    {
        return new ImageModel(this);
    }
}
