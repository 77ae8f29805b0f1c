package app.model;

//used to set the text of a model
public interface StringModel extends ComponentModel
{
    /**
     * The only setter this interface adds to ComponentModel.
     */
    public void setText(String textValue);
}
