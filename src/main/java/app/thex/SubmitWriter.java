/*
 * Builds a submit element with id and type children filled from a DynamicForm.
 */
package app.thex;

import app.form.DynamicForm;

public class SubmitWriter extends ChildListElement {
    private final CdataValueWriter id ;
    private final CdataValueWriter type;

    private DynamicForm info;

    public SubmitWriter()
    {
        super("submit");
        this.id = new CdataValueWriter("id");
        this.type = new CdataValueWriter("type");
        this.buildElements();
    }

    /**
     * Until this runs, both children have no value and CdataValueWriter writes each as an empty
     * block with an error log; id takes the form id and type the form name, and a null form fails
     * at the first getter.
     */
    public void setInfo(DynamicForm info)
    {
        this.info = info;
        this.id.setValue(this.info.getFormId());
        this.type.setValue(this.info.getFormName());
    }

    public void buildElements()
    {
        this.children.addElement(this.id);
        this.children.addElement(this.type);

        // Initialize the elements array from the children vector
        this.elements = this.children.elements();
    }
}
