/*
 * Parses a list of page elements. elementTypes maps each element tag name to the builder for that
 * kind of element, while the handlers registered below decide which tags become page elements and
 * which are skipped. The parsed elements end up in the elements Vector, which callers such as
 * ContainerElementsHandler and LayoutElementsHandler read with getElements. Which tags are handled
 * depends on the device type and on Styles support, both read when the container is constructed.
 */
package app.client;

import app.controller.DeviceInfo;
import app.ios.ui.Styles;
import java.util.Hashtable;
import java.util.Vector;
import xmlparser.XmlParser;

public class ElementsContainer extends XmlParser {

    final Vector elements = new Vector();
    /**
     * One builder per tag name, made once per container and looked up by tag name.
     */
    Hashtable elementTypes = new Hashtable();

    public ElementsContainer() {
        // Add command tags.
        elementTypes.put("label", new LabelElement());
        elementTypes.put("labels1", new LabelS1Element());
        elementTypes.put("labels2", new LabelS2Element());
        elementTypes.put("labels3", new LabelS3Element());
        elementTypes.put("labels4", new LabelS4Element());
        elementTypes.put("labels5", new LabelS5Element());
        elementTypes.put("labels6", new LabelS6Element());
        elementTypes.put("returnlabel", new FormTag());
        elementTypes.put("button", new CallbackPage());
        elementTypes.put("navbutton", new ImageTypeBuilder());
        elementTypes.put("navbuttondocaction", new NavButtonDocActionElement());
        elementTypes.put("textfield", new PasswordTextTag());
        elementTypes.put("dateentry", new DateEntryElement());
        elementTypes.put("searchfield", new TextFieldTag());
        elementTypes.put("listbox", new ListBoxElement());
        elementTypes.put("dropdown", new DropdownElement());
        elementTypes.put("radio", new GroupBuilder());
        elementTypes.put("checkbox", new CheckBoxElement());
        elementTypes.put("combobox", new ComboBoxElement());
        elementTypes.put("separator", new ImageSizeTag());
        elementTypes.put("spacer", new ViewHeightTag());
        elementTypes.put("imgview", new ImageViewElement());
        elementTypes.put("progresselement", new ProgressElement());
        elementTypes.put("preview", new PreviewElement());
        elementTypes.put("docview", new DocViewElement());
        elementTypes.put("document", new DocumentElement());
        elementTypes.put("hitlist", new HitListElement());
        elementTypes.put("wfhitlist", new ViewStyleTag());
        // Every ElementsContainer makes a ContainerElement here. That element's own
        // ElementsContainer is made only when an elements tag starts, so building this map does
        // not recurse without end.
        elementTypes.put("container", new ContainerElement());
        elementTypes.put("wrappertable", new RowLayoutElement());
        elementTypes.put("listtable", new ListTableElement());
        elementTypes.put("listtablegeneric", new ListTableGenericElement());
        elementTypes.put("tablebtn", new WrapperTableTag());
        elementTypes.put("viewdocbutton", new SimpleViewTag());
        elementTypes.put("senddocbutton", new ComboTag());
        elementTypes.put("openwithdocbutton", new OpenWithDocButtonElement());

        // Each accepted element tag gets its own PageElementTagHandler bound to this container.
        registerHandler("label", new PageElementTagHandler(this));
        registerHandler("labels1", new PageElementTagHandler(this));
        registerHandler("labels2", new PageElementTagHandler(this));
        registerHandler("labels3", new PageElementTagHandler(this));
        registerHandler("labels4", new PageElementTagHandler(this));
        registerHandler("labels5", new PageElementTagHandler(this));
        registerHandler("labels6", new PageElementTagHandler(this));
        registerHandler("returnlabel", new PageElementTagHandler(this));
        registerHandler("button", new PageElementTagHandler(this));
        registerHandler("navbutton", new PageElementTagHandler(this));
        registerHandler("navbuttondocaction", new PageElementTagHandler(this));
        registerHandler("textfield", new PageElementTagHandler(this));
        registerHandler("dateentry", new PageElementTagHandler(this));
        registerHandler("searchfield", new PageElementTagHandler(this));
        registerHandler("listbox", new PageElementTagHandler(this));
        registerHandler("dropdown", new PageElementTagHandler(this));
        registerHandler("radio", new PageElementTagHandler(this));
        registerHandler("checkbox", new PageElementTagHandler(this));
        registerHandler("combobox", new PageElementTagHandler(this));
        // When Styles is not supported, no handler is registered for separator, even though
        // elementTypes still holds a builder for it.
        if (Styles.isSupported()) {
            registerHandler("separator", new PageElementTagHandler(this));
        }
        registerHandler("spacer", new PageElementTagHandler(this));
        registerHandler("imgview", new PageElementTagHandler(this));
        registerHandler("progresselement", new PageElementTagHandler(this));
        registerHandler("preview", new PageElementTagHandler(this));
        registerHandler("docview", new PageElementTagHandler(this));
        registerHandler("document", new PageElementTagHandler(this));
        registerHandler("hitlist", new PageElementTagHandler(this));
        registerHandler("backnext", new PageElementTagHandler(this));
        registerHandler("wfhitlist", new PageElementTagHandler(this));
        registerHandler("container", new PageElementTagHandler(this));
        registerHandler("wrappertable", new PageElementTagHandler(this));
        registerHandler("listtable", new PageElementTagHandler(this));
        registerHandler("listtablegeneric", new PageElementTagHandler(this));
        registerHandler("tablebtn", new PageElementTagHandler(this));

        // For types 2 to 4 the view and send buttons are only skipped over,
        // otherwise the open-with button is.
        switch (DeviceInfo.getDeviceType()) {
            // For example, on device type 3 a viewdocbutton is parsed by ButtonTagHandler and
            // dropped, while an openwithdocbutton becomes a page element. On any other type, the
            // reverse happens.
            case 2:
            case 3:
            case 4:
                registerHandler("viewdocbutton", new ButtonTagHandler(this));
                registerHandler("senddocbutton", new ButtonTagHandler(this));
                registerHandler("openwithdocbutton",
                        new PageElementTagHandler(this));
                break;
            default:
                registerHandler("viewdocbutton",
                        new PageElementTagHandler(this));
                registerHandler("senddocbutton",
                        new PageElementTagHandler(this));
                // ButtonTagHandler hands the button's children to ButtonAttributes, whose handlers
                // ignore them, so no element is added.
                registerHandler("openwithdocbutton", new ButtonTagHandler(this));
                break;
        }
    }

    /**
     * Returns a {@link Vector} populated by the elements parsed
     * <p/>
     * @return a {@link Vector} populated by the elements parsed
     */
    public Vector getElements() {
        // Returns the live Vector, not a copy.
        return elements;
    }
}
