package app.thex;

import app.controller.LogController;
import app.xmlwriter.XmlWriteException;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A utility class to write the CDATA containing the value of a parameter
 */
public class CdataValueWriter extends ElementWithTag {

    private String value;

    public CdataValueWriter(String t) {
        super(t);
    }

    @Override
    public void writeContent(Writer w) throws XmlWriteException {
        try {
            Vector blocks = new Vector();

            // There could be one or several CDATA blocks that will be embedded in the XML output
            if (this.value != null) {
                // split the value so that no "]]>" ends up inside a single CDATA block
                String s = this.value;
                int pos = s.indexOf("]]>");
                // Each pass moves past one "]]>", so the loop ends. An empty value or one without
                // "]]>" gives a single block.
                while (pos > -1) {
                    // note the " + 2" below--we want to include both "]"s but not the ">" in this portion
                    blocks.addElement(s.substring(0, pos + 2)); // up to the (next) two "]"s which belong to the same portion in which we are
                    s = s.substring(pos + 2); // start with the ">" because it belongs to the next CDATA portion
                    pos = s.indexOf("]]>");
                }
                blocks.addElement(s);
            } else {
                // A null value still produces one empty CDATA block, so the element is never left
                // without content.
                LogController.getInstance().log(LogController.ERROR, "value is null");
                blocks.addElement("");
            }

            // write the retrieved strings in the CDATA output
            Enumeration lines = blocks.elements();
            String nextPart;
            while (lines.hasMoreElements()) {
                nextPart = (String) lines.nextElement();
                w.write("<![CDATA[");
                w.write(nextPart);
                w.write("]]>");
            }
        } catch (IOException ioe) {
            throw new XmlWriteException("Cannot write the XML value for element '" + this.getTag() + "'", ioe);
        }
    }

    public void setValue(String s) {
        this.value = s;
    }

}
