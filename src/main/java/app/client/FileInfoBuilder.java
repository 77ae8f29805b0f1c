/*
 * Parses one fileinfo into a Credentials object, with both of its text tags served by one
 * FileInfoHandler.
 */
package app.client;

import app.session.Credentials;
import xmlparser.XmlParser;

/**
 * Parser for one fileinfo: "fileid" becomes the username and "filevalue" the password of a new
 * Credentials, as the file sender reads them.
 */
public class FileInfoBuilder extends XmlParser {

    Credentials fileInfo;

    public FileInfoBuilder() {
        FileInfoHandler handler = new FileInfoHandler(this);
        registerHandler("fileid", handler);
        registerHandler("filevalue", handler);
    }

    /**
     * Must run before each fileinfo: fileInfo starts out null, and the handler writes into
     * whatever object it holds.
     */
    public void initialize() {
        fileInfo = new Credentials();
    }

    public Credentials getFileInfo() {
        return fileInfo;
    }
}
