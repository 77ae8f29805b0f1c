/*
 * Document button set up as an "open with" action. It uses the label "actionopenwith", is
 * editable, takes its tooltip from the given value and takes its value from
 * ApplicationController.getString.
 */
package app.model;

import app.controller.ApplicationController;
import app.form.StaticForm;

public class OpenWithMenuItem extends DocButton
{
    /**
     * The default tooltip, computed once through StaticForm.toStaticId.
     */
    final static String openWithLabel = StaticForm.toStaticId("openwith");

    public OpenWithMenuItem()
    {
        this(openWithLabel);
    }

    public OpenWithMenuItem(DocButton mdl)
    {
        super(mdl);
    }

    public OpenWithMenuItem(String value)
    {
        super(3);

        setTooltip(value);
        setLabel("actionopenwith");
        setEditable(true);
        setValue(ApplicationController.getInstance().getString(55));
    }

    @Override
    public UIComponent copy()
    {
        return new OpenWithMenuItem(this);
    }
}
