/*
 * Navigation button that opens document actions; the platform type picks its ActionChoiceModel
 * type as well as its label and value.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.DeviceInfo;
import app.form.StaticForm;
import ui3.ChildInsertListener;

public class DocActionsButton
extends NavButtonModel
{
    static final String DOC_ACTIONS_ID = StaticForm.toStaticId("docactions");

    public DocActionsButton()
    {
        // Platform types 0 and 1 get config type 1; every other platform type gets type 3.
        super(new ActionChoiceModel((DeviceInfo.getPlatformType() != 1) && (DeviceInfo.getPlatformType() != 0) ?
                                     3 :
                                     1));

        // The tooltip is the static id built once for "docactions".
        super.setTooltip(DOC_ACTIONS_ID);

        super.setEditable(true);
        super.setImageAlias("docactions");
        super.setStyle(0);

        switch (DeviceInfo.getPlatformType())
        {
            // Platform types 2, 3 and 4 show the "actionopenwith" label with string 55; all others
            // show "docaction" with string 0.
            case 2:
            case 3:
            case 4:
            {
                super.setLabel("actionopenwith");
                super.setValue(ApplicationController.getInstance().getString(55));
                break;
            }

            default:
            {
                super.setLabel("docaction");
                super.setValue(ApplicationController.getInstance().getString(0));
                break;
            }
        }
    }

    public DocActionsButton(DocActionsButton severed)
    {
        super(severed);
    }

    public ChildInsertListener createListener()
    {
        return new DocActionsButtonListener(this);
    }

    public UIComponent copy()
    {
        return new DocActionsButton(this);
    }
}
