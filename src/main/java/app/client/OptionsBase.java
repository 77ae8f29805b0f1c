/*
 * Element page with option tags. The subclass supplies one OptionModel in createOptions, and
 * OptionHandler reuses it for every option tag.
 */
package app.client;

public abstract class OptionsBase extends ValueTextElement {

    public OptionsBase() {
        options = createOptions();
        registerHandler("option", new OptionHandler(this));
    }
    
    public OptionModel options = null;
        
    public abstract OptionModel createOptions();
}
