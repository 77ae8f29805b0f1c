/*
 * Parses an extractthexfiles command by handing its thex children to a file list and storing that
 * list in the command when the tag closes.
 */
package app.client;

import app.session.commands.ExtractXFilesElement;
import transport.Attributes;
import xmlparser.ElementHandler;

/**
 * Parses the "extractthexfiles" command: its "thex" children become the command's files.
 */
public class ExtractThexPage extends AbstractCommand implements ElementHandler {

    ThexListTag files;

    public ExtractThexPage() {
        command = new ExtractXFilesElement();
        registerHandler("extractthexfiles", this);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // A new list for each tag, so files already handed to the command stay unchanged.
        files = new ThexListTag();
        delegateTo(files);
    }

    /**
     * Runs when extractthexfiles closes, after every thex child has been parsed, so the list it
     * stores is complete.
     */
    @Override
    public void endElement(String uri, String localName, String qName) {
        ((ExtractXFilesElement) command).setFiles(files.getThexFiles());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
