/*
 * Named element showcamera with no data beyond its name.
 */
package app.session.commands;

public class ShowCameraElement extends NamedElement {

    public ShowCameraElement() {
        super();
        setName("showcamera");
    }
}
