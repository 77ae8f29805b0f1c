package app.model;

import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.TextFieldElement;

/**
 * Can be used to define a model-view-controller (MVC) combination for an entry field.
 */
public class EntryFieldMvc extends AbstractStyledModel implements StringModel, FlagControl {
    /**
     * Local copy of the last setText value; the model holds the text shown.
     */
    String text = "";
    boolean headerFlag = false;
    boolean numericFlag = false;

    /**
     * Constructs a new instance.
     */
    public EntryFieldMvc() {
        super(new TextFieldModel());
    }

    public EntryFieldMvc(EntryFieldMvc m) {
        super(m);
        // The flags are copied; the local text copy is not.
        headerFlag = m.headerFlag;
        numericFlag = m.numericFlag;
    }

    /**
     * Applies the formatting values to the specified element.
     */
    @Override
    public void applyTo(TextFieldElement container) {
        // The input mode is derived from the flags here, so flags changed later do not reach an
        // existing element.
        super.applyTo(container);

        // compute the formatting characters
        container.setInputMode(getDisplayCode());
    }

    @Override
    public void onEnabledChanged(boolean b) {
        // do nothing
    }

    @Override
    public void setText(String text) {
        ((TextFieldModel) model).setText(text);
        this.text = text;
    }

    @Override
    public ChildInsertListener createListener() {
        return new TextFieldListener(this);
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    /**
     * Detaches the listener before disposing the field.
     */
    @Override
    public void dispose() {
        // Remove the view adapters
        removeListener();
        super.dispose();
    }

    public String getText() {
        // Reads the native field, so the element must exist.
        return ((TextFieldElement) element).getText();
    }

    @Override
    public void setHeaderFlag(boolean b) {
        // Read only by getDisplayCode, when the element is styled.
        headerFlag = b;
    }

    /**
     * Returns the native text field for this entry field, creating it with the model's text
     * and the formatting flags if necessary.
     */
    @Override
    public LeafDisplayObject createElement() {
        // create the field
        if (element == null) {
            // Created once from the model's text; flags are applied before the listener is
            // attached.
            element = new TextFieldElement(Util.nextId(), getValueText());
            // apply the styling flags to the element
            applyTo((TextFieldElement) element);
            addListener();
        }
        return element;
    }

    @Override
    public void setNumericFlag(boolean b) {
        numericFlag = b;
    }

    @Override
    public void updateView() {
        // check the text
        if (element != null) {
            // Writes only when the texts differ; nothing happens before the element exists.
            if (!((TextFieldElement) element).getText().equals(((TextFieldModel) model).getValue())) {
                ((TextFieldElement) element).setText(((TextFieldModel) model).getValue());
            }
        }
    }

    /**
     * Returns the text held by the model.
     *
     * @return the text of this field
     */
    public String getValueText() {
        return ((TextFieldModel) model).getValue();
    }

    /**
     * Generates the string that describes all the flags that have been assigned to this instance.
     *
     * @return a string with the flags that represent this container
     */
    public String getDisplayCode() {
        // H for the header flag, then N or * for numeric, then a trailing *: both flags give HN*,
        // numeric only N*, neither **.
        String localFormString = "";
        String s = localFormString;
        if (headerFlag) {
            s += "H";
        }
        s += numericFlag ? "N" : "*";
        s += "*";
        return s;
    }

    @Override
    public UIComponent copy() {
        return new EntryFieldMvc(this);
    }

}
