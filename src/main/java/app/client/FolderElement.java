/*
 * Abstract group wiring the folder and token handlers; its final createState defers to
 * createFolderView, so subclasses supply the NumberTextState that FolderTagHandler's cast relies
 * on.
 */
package app.client;

import app.session.NumberTextState;
import app.session.TextState;

public abstract class FolderElement extends ElementGroup {

    public FolderElement() {
        registerHandler("folder", new FolderTagHandler(this));
        registerHandler("token", new TokenTextHandler(this));
    }

    @Override
    public final TextState createState() {
        return createFolderView();
    }

    public abstract NumberTextState createFolderView();

}
