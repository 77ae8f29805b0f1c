package view.model;

import app.controller.ApplicationController;
import app.model.ActionButton;
import app.model.BackButton;
import app.model.ComboBoxControl;
import app.model.ComboBoxView;
import app.model.ComboModel;
import app.model.ContainerModel;
import app.model.WrapperTableMVC;
import app.xmlwriter.SessionState;

import java.util.Vector;

/**
 * A plain view showing a combo box for a model.
 *
 */
public class ComboView extends PlainView {

    /**
     * 0 gives a combo control with a plain back button; any other value gives a container and a
     * centred cancel row.
     */
    final int variant;

    /**
     * Creates a copy of a combo view.
     *
     * @param proto
     */
    public ComboView(ComboView proto) {
        // Goes through the AbstractView copy constructor, which copies flags, title and models.
        super(proto);

        this.variant = proto.variant;
    }

    /**
     * Creates a combo view for the given model, titled like the view that opened it.
     */
    public ComboView(View2 element, ComboModel model, String templateName, int variant) {
        // The implicit PlainView() call has already set pane type 0.
        this.variant = variant;

        // For example, template "t", view name "home" and id "7" give "comboview_t_home_7".
        setName(buildComboName(templateName, element.getName(), model.getId()));
        //take over the title of the opening view
        setTitle(element.getLayoutA().getText());

        // Priority 2 and pinned, so isVisible reports true for this view.
        setType(2);
        setPinned(true);

        Vector row = new Vector();

        row.addElement(new ComboBoxView(model));
        ComboBoxControl listcontrol = new ComboBoxControl(model);

        switch (variant) {
            case 0:
                row.addElement(listcontrol);
                row.addElement(new BackButton());
                break;
            default:
                ContainerModel listcontainer = new ContainerModel();
                Vector controls = new Vector();

                controls.addElement(listcontrol);
                listcontainer.addChildren(controls);

                row.addElement(listcontainer);

                ActionButton cancelbutton = new ActionButton();

                cancelbutton.setTooltip("custombackbtn");

                cancelbutton.setLabel("back");
                cancelbutton.setValue(ApplicationController.getInstance().getString(2));
                //define a template row
                WrapperTableMVC metarow = buildCancelRow(cancelbutton);

                //and add it
                row.addElement(metarow);

                break;
        }

        //set the panes manually
        setPanes(row);
    }

    public static String buildComboName(String templateName, String v2name, String layoutId) {
        return "comboview_" + templateName + "_" + v2name + "_" + layoutId;
    }

    WrapperTableMVC buildCancelRow(ActionButton cancelbutton) {
        //create back button row
        SessionState item = new SessionState();
        Vector itemModel = new Vector();

        //insert into model
        itemModel.addElement(cancelbutton);
        item.setItems(itemModel);

        Vector rowModel = new Vector();

        // Three cells: the button sits between two empty entries, matching the three parts of the
        // layout string.
        rowModel.addElement(new SessionState());
        rowModel.addElement(item);
        rowModel.addElement(new SessionState());

        WrapperTableMVC metarow = new WrapperTableMVC();
        metarow.handleString("10-40-10");
        metarow.handleStringList("cancelButtonRow", rowModel);

        return metarow;
    }

    /**
     * Re-generates a view.
     * @return
     */
    @Override
    public View2 copy() {
        //create a combo view around a model
        return new ComboView(this);
    }
}
