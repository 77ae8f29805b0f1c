/*
 * Makes every choice-style element parse its options with a new ItemOptionModel, so each option
 * gets an id and an Item of text fields.
 */
package app.client;

/**
 * Element with "option" children, each parsed into an id and an Item by an ItemOptionModel.
 */
public abstract class ChoiceElement extends OptionsBase {

    @Override
    public OptionModel createOptions() {
        return new ItemOptionModel();
    }
}
