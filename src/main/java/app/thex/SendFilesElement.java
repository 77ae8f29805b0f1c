/*
 * Builds one fileinfo child per Credentials item. A null state or a null item vector gives an
 * empty sendfiles element.
 */
package app.thex;

import app.session.Credentials;
import app.session.VectorState;

import java.util.Enumeration;

/**
 * Writes sendfiles with one fileinfo (fileid, filevalue) per file info of the state, as the
 * session's sendfiles gave them.
 */
public class SendFilesElement extends ChildListElement {

    public SendFilesElement(VectorState files) {
        super("sendfiles");
        if (files != null && files.getItems() != null) {
            Enumeration en = files.getItems().elements();
            while (en.hasMoreElements()) {
                // Every item must be a Credentials, or the cast throws ClassCastException. The
                // username becomes fileid and the password becomes filevalue.
                Credentials file = (Credentials) en.nextElement();
                ChildListElement info = new ChildListElement("fileinfo");
                CdataValueWriter id = new CdataValueWriter("fileid");
                id.setValue(file.getUsername());
                CdataValueWriter value = new CdataValueWriter("filevalue");
                value.setValue(file.getPassword());
                info.children.addElement(id);
                info.children.addElement(value);
                // Each fileinfo is a plain ChildListElement holding the two values, and the
                // fileinfo children follow the item order.
                this.children.addElement(info);
            }
        }
        this.elements = this.children.elements();
    }
}
