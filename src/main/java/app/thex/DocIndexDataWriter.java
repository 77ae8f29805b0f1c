/*
 * Builds docindexdata, one field child per DataValue in fields.
 */
package app.thex;

import java.util.Vector;

public class DocIndexDataWriter extends IndexSearchWriter {

    public DocIndexDataWriter(Vector fields) {
        super("docindexdata");
        this.addIndexes(fields);
    }
}
