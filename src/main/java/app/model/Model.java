/*
 * Core contract for models: identity through Identifiable, copying, change listeners, merging
 * another model's state through updateModel, enabling, validity and disposal.
 */
package app.model;

public interface Model extends Identifiable
{
    public Model copy();

    public void setEnabled(boolean enable);

    public void addChangeListener(ChangeListener cl);

    public void updateModel(final Model newModel);

    public void dispose();

    public void setHelpText(String helpText);

    public void setRequired(boolean required);

    public void removeChangeListener(ChangeListener cl);
    
    public void setCaption(String caption);

    public boolean isValid();

    @Override
    public String getId();

    public boolean isReadOnly();

    public String getDisplayValue();
}
