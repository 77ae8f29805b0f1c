/*
 * Parses the getdoc command, sending its integer fields to one shared handler and its cacheid text
 * to a format handler.
 */
package app.client;

import app.session.commands.GetDocElement;
import app.session.commands.NamedSessionCommand;
import xmlparser.IgnoringHandler;

/**
 * Parses the "getdoc" command: the document "token" and the fields of the document definition.
 */
public class GetDocTag extends TokenBase {

    public GetDocTag() {
        super();
        // The getdoc tag carries no data of its own; the handler ignores it while its children
        // still reach the handlers below.
        registerHandler("getdoc", new IgnoringHandler(this));
        // The tag name passed at endElement is what tells the five integer fields apart.
        GetDocFieldHandler handler = new GetDocFieldHandler(this);
        registerHandler("purpose", handler);
        registerHandler("docno", handler);
        registerHandler("docversion", handler);
        registerHandler("fileid", handler);
        registerHandler("checkedout", handler);
        registerHandler("cacheid", new GetDocFormatHandler(this));
    }

    /**
     * Both field handlers cast the command to GetDocElement, so this must stay the type created
     * here.
     */
    public NamedSessionCommand createInstance() {
        return new GetDocElement();
    }
}
