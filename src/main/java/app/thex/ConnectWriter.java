package app.thex;

import app.config.EmptyDataSource;

/**
 * This class writes the connect part of a session request.
 */
public class ConnectWriter extends ChildListElement implements FeatureMarker {

    public ConnectWriter(EmptyDataSource info) {
        super("connect");

        this.setConnection(info);

        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        // initialize the elements vector
        this.elements = this.children.elements();
    }

    public void setConnection(EmptyDataSource info) {
        // no connection details are written
    }

}
