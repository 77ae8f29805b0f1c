/*
 * Navigation button control that builds a BackButton from the ButtonModel's name, an optional icon
 * and an int style. createElement creates the button once and attaches the listener right after.
 * dispose removes the listener before calling the superclass dispose. The no-argument constructor
 * supplies a ButtonModel2 as the model.
 */
package app.model;

import app.controller.LogController;
import app.platform.PlatformException;
import app.platform.Util;
import ui2.BitmapTexture;
import ui3.BackButton;
import ui3.LeafDisplayObject;

public class NavButtonModel extends AbstractControl
{
    int style = 0;
    String imageAlias = null;

    public NavButtonModel()
    {
        this(new ButtonModel2());
    }

    public NavButtonModel(NavButtonModel bo)
    {
        super(bo);
        style = bo.style;
        imageAlias = bo.imageAlias;
    }

    /**
     * Building from a model leaves the style at 0 and the image alias null, so the button gets no
     * icon.
     */
    public NavButtonModel(ButtonModel buttonModel)
    {
        super(buttonModel);
    }

    public void setStyle(int style)
    {
        this.style = style;
    }

    public void setImageAlias(String imageAlias)
    {
        this.imageAlias = imageAlias;
    }

    @Override
    public void dispose()
    {
        removeListener();
        super.dispose();
    }

    @Override
    public LeafDisplayObject createElement()
    {
        if (element == null)
        {
            BitmapTexture icon = null;
            if (imageAlias != null)
            {
                try
                {
                    icon = Util.loadImage(imageAlias);
                }
                catch (PlatformException e)
                {
                    // A failed image load is logged, and the button is then built without an icon.
                    LogController.getInstance().log(LogController.ERROR, "Could not load the image with alias '" + imageAlias + "'", e);
                }
            }
            // The style is set right after construction and before the listener is added.
            element = new BackButton(Util.nextId(), ((ButtonModel)model).getName(), icon);
            ((BackButton)element).setStyle(style);
            // The listener is added only when the element is first created; later calls return the
            // cached element without adding it again.
            addListener();
        }
        return element;
    }

    @Override
    public void updateView()
    {
        LogController.getInstance().log(LogController.TRACE, "NavButtonMVC.updateView(): not yet implemented");
    }

    public String getImageAlias()
    {
        return imageAlias;
    }

    @Override
    public UIComponent copy()
    {
        return new NavButtonModel(this);
    }
}
