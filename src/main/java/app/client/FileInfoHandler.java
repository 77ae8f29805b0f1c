/*
 * Stores the text of a fileinfo's two tags in the builder's current Credentials.
 */
package app.client;

import xmlparser.TextHandler;

/**
 * Stores "fileid" as the username and "filevalue" as the password of the file info.
 */
public class FileInfoHandler extends TextHandler {

    public FileInfoBuilder owner;

    public FileInfoHandler(FileInfoBuilder owner) {
        super(owner);
        this.owner = owner;
    }

    public void onText(String namespaceURI, String localName, String qName, String text) {
        // Only fileid and filevalue are registered with this handler, so every other call that
        // reaches it is filevalue and sets the password.
        if (qName.equals("fileid")) {
            owner.fileInfo.setUsername(text);
        } else {
            owner.fileInfo.setPassword(text);
        }
    }
}
