/*
 * Builds the envelope that every request shares and lets each subclass append its own part. The
 * constructor only stores the session state, device, server settings, credentials and upload flag.
 * build reads them to make the children, calls buildChildren, and then resets the enumeration so
 * that write walks all the children. Subclasses must set the fields that buildChildren needs
 * before they call build.
 */
package app.thex;

import app.session.SessionState;
import app.xmlwriter.XmlWriteException;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;
import net.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Root of every request: the "request" element holding the version, device and credentials parts,
 * the session id, tenant, active command and direct-upload flag, the echo of each session part
 * (accountinfo, camera, workflow, retrieve, save, report, linkeddoc), then the request's own part
 * from buildChildren. Subclasses call build once their fields are set.
 */
public abstract class SessionRootElement extends ChildListElement {

    private final SessionState state;
    private final DeviceInfo device;
    private final ServerSettings server;
    private final CredentialsConfig credentials;
    private final boolean directUpload;

    public SessionRootElement(SessionState state, DeviceInfo device, ServerSettings server,
            CredentialsConfig credentials, boolean directUpload) {
        super("request");
        this.state = state;
        this.device = device;
        this.server = server;
        this.credentials = credentials;
        this.directUpload = directUpload;
    }

    /**
     * Clears the children before adding, so a second call does not duplicate them.
     */
    public void build() {
        this.children.removeAllElements();
        this.children.addElement(new VersionWriter());
        this.children.addElement(new DeviceInfoWriter(this.device));
        this.children.addElement(new CredentialsWriter(this.credentials));
        // The session id, tenant and command name are read when build runs, so later changes to
        // the state need another build.
        this.children.addElement(value("sessionid", this.state.getSessionId()));
        this.children.addElement(value("tenant", this.server.getTenant()));
        this.children.addElement(value("active", this.state.getCommandName()));
        // The flag becomes the text 1 when true and 0 when false.
        this.children.addElement(value("directupload", this.directUpload ? "1" : "0"));
        this.children.addElement(new AccountInfoWriter(this.state.getPlainState()));
        this.children.addElement(new CameraStepWriter(this.state.getHolderState()));
        this.children.addElement(new WorkflowWriter(this.state.getWorkflowState()));
        this.children.addElement(new RetrieveWriter(this.state.getRetrieveState()));
        this.children.addElement(new FolderWriter("save", "savestep", this.state.getReportState()));
        this.children.addElement(new FolderWriter("report", "reportstep", this.state.getIndexState()));
        this.children.addElement(new FolderWriter("linkeddoc", "linkeddocstep", this.state.getSectionState()));
        // This is called after the common parts, so the request's own part always comes last.
        // Subclasses only add to children here.
        this.buildChildren();
        this.elements = this.children.elements();
    }

    public abstract void buildChildren();

    /**
     * Makes a CDATA writer for tag that holds value; it is used for the single-value fields.
     */
    private static CdataValueWriter value(String tag, String value) {
        CdataValueWriter writer = new CdataValueWriter(tag);
        writer.setValue(value);
        return writer;
    }

    /**
     * Writes the XML declaration and the request in Config.encoding.
     */
    public void write(OutputStream out) throws XmlWriteException {
        try {
            // The writer and the declaration use the same Config.encoding, so the declared
            // encoding matches the bytes. An unsupported encoding throws
            // UnsupportedEncodingException, which is an IOException and so is reported as
            // XmlWriteException.
            Writer w = new OutputStreamWriter(out, Config.encoding);
            w.write("<?xml version=\"1.0\" encoding=\"" + Config.encoding + "\"?>");
            this.write(w);
            // This flushes but does not close, so the caller keeps the stream and is responsible
            // for closing it.
            w.flush();
        } catch (IOException ioe) {
            throw new XmlWriteException("Cannot write the request", ioe);
        }
    }
}
