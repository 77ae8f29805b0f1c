/*
 * Collects the file list of a sendfiles tag for a SendPage. startElement delegates the nested tags
 * to a new FileInfoListTag. When sendfiles closes, the collected Vector goes to setDocs on the
 * BeginSendDocElement command.
 */
package app.client;

import app.session.commands.BeginSendDocElement;
import transport.Attributes;
import xmlparser.ElementHandler;

import java.util.Vector;

public class SendFilesHandler implements ElementHandler {

    public SendPage owner;
    FileInfoListTag files;
    
    public SendFilesHandler(SendPage owner) {
        this.owner = owner;
    }
    
    public void characters(char[] ch, int start, int length) {
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        Vector v = files.getFileInfos();
        ((BeginSendDocElement)owner.command).setDocs(v);
    }
    
    public void startElement(String namespaceURI, String localName, String qName,
            Attributes attributes) {
        files = new FileInfoListTag();
        owner.delegateTo(files);
    }
    
}
