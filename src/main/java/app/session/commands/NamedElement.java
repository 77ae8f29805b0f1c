package app.session.commands;

/**
 * Subclasses set their command name in the constructor. Until then the name is null.
 */
public abstract class NamedElement {

    private String name;

    /**
     * Returns the name.
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name.
     * @param name The name to set
     */
    public void setName(String name) {
        this.name = name;
    }
}
