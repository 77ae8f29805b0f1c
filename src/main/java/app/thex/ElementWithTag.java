/*
 * A template for a tagged element: write emits the wrapper and hands the inner part to the
 * subclass's writeContent. Any IOException from the Writer, including one raised inside
 * writeContent's own writes, becomes an XmlWriteException that names the tag.
 */
package app.thex;

import app.xmlwriter.XmlWriteException;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes one element: the indent, the start tag, the content from writeContent and the end tag.
 * The indent is empty unless set, so the output is compact.
 */
public abstract class ElementWithTag implements XmlWritable {

    private final String tag;
    private String indent = "";

    public ElementWithTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public void setIndent(String indent) {
        this.indent = indent;
    }

    public abstract void writeContent(Writer w) throws XmlWriteException;

    @Override
    public void write(Writer w) throws XmlWriteException {
        try {
            // The indent goes only before the start tag. With indent "  " and tag "a", the output
            // is "  <a>", then the content, then "</a>", with no indent before the end tag.
            w.write(this.indent + "<" + this.tag + ">");
            this.writeContent(w);
            w.write("</" + this.tag + ">");
        } catch (IOException ioe) {
            throw new XmlWriteException("Cannot write the XML element '" + this.tag + "'", ioe);
        }
    }
}
