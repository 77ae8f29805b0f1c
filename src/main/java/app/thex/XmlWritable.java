/*
 * The contract shared by every request part: write itself to a Writer and accept an indent.
 */
package app.thex;

import app.xmlwriter.XmlWriteException;

import java.io.Writer;

/**
 * A part of a request XML that writes itself.
 */
public interface XmlWritable {

    public void write(Writer w) throws XmlWriteException;

    public void setIndent(String indent);
}
