/*
 * A thin writer whose constructor passes its three arguments to CategorizedFolderWriter and then
 * calls rebuild once that constructor has finished.
 */
package app.thex;

import app.session.ItemState;

/**
 * Writes a session part held in an ItemState: step name, folder, token, category and its
 * document data.
 */
public class FolderWriter extends CategorizedFolderWriter {

    public FolderWriter(String name, String stepName, ItemState state) {
        super(name, stepName, state);
        this.rebuild();
    }
}
