/*
 * Builds the request body when the task is constructed, so the body holds the form or file state
 * of that moment. For an extract, the writer takes the file store's thex files. Otherwise it takes
 * the submit part and one field per model bound to the form. Both writers share the session,
 * device, server and credential settings. A configuration or write error is logged and leaves
 * response null, and loadWork in the subclass sends whatever is stored.
 */
package app.controller;

import app.form.DynamicForm;
import app.model.ItemsProvider;
import app.model.Model;
import app.model.ModelException;
import app.session.SessionState;
import app.thex.CdataValueWriter;
import app.thex.ChildListElement;
import app.thex.SessionRootElement;
import app.thex.SubmitWriter;
import app.thex.ThexFilesRootWriter;
import app.xmlwriter.XmlWriteException;
import config.ConfigException;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;
import ui3.ViewNode;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Task whose request is the form that triggered it. The request is written when the task is made,
 * so it keeps the values of that moment: the session envelope with the submit part (id and
 * callback type of the changed element) and a field per value of the dynamic form, or for an
 * extract the handed-over thex files. The subclass sends it in loadWork.
 */
public abstract class AbstractStreamTask extends RetryableTask {

    /**
     * The request body; null when it could not be written.
     */
    ByteArrayOutputStream response;

    /**
     * The non-extract form: the request is built from the dynamic form.
     */
    public AbstractStreamTask(ApplicationController controller, int type, ViewNode node, ControllerListener handler, boolean retryable) {
        this(controller, type, node, handler, retryable, false);
    }

    public AbstractStreamTask(ApplicationController controller, int type, ViewNode node, ControllerListener handler, boolean retryable, boolean extract) {
        super(controller, type, node, handler, retryable);
        try {
            SessionRootElement writer;
            if (extract) {
                // The extract writer reads the thex files the file store holds now, not the form.
                writer = new ThexFilesRootWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(),
                        controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(),
                        controller.fileStore.getThexFiles(), retryable);
            } else {
                writer = new RequestWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(),
                        controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(),
                        retryable, formParts(ApplicationController.uiController.getDynamicForm()));
            }
            // The body is written to a local buffer and assigned only after a full write, so a
            // failure leaves response null rather than partly written.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writer.write(out);
            response = out;
        } catch (ConfigException e) {
            // Errors are logged and not thrown, so the task is still created, with a null body.
            LogController.getInstance().log(LogController.ERROR, "ApplicationController.AbstractStreamTask(): no server settings for the request", e);
        } catch (XmlWriteException e) {
            LogController.getInstance().log(LogController.ERROR, "ApplicationController.AbstractStreamTask(): could not write the request", e);
        }
    }

    /**
     * The submit part, then one field per model bound to the form.
     */
    static Vector formParts(DynamicForm form) {
        Vector parts = new Vector();
        // The submit part goes first and takes the changed element's id and callback type from the
        // form.
        SubmitWriter submit = new SubmitWriter();
        submit.setInfo(form);
        parts.addElement(submit);
        // The keys of the form's combo models are the models themselves, and each becomes one
        // field element.
        for (Enumeration e = form.getComboModelKeys(); e.hasMoreElements();) {
            parts.addElement(new FieldWriter((Model) e.nextElement()));
        }
        return parts;
    }

    /**
     * Root writer whose request-specific part is a list of ready writers.
     */
    static class RequestWriter extends SessionRootElement {
        final Vector parts;

        RequestWriter(SessionState state, DeviceInfo device, ServerSettings server, CredentialsConfig credentials,
                boolean directUpload, Vector parts) {
            super(state, device, server, credentials, directUpload);
            this.parts = parts;
            // build is called here, after parts is set, because buildChildren reads parts.
            this.build();
        }

        @Override
        public void buildChildren() {
            for (Enumeration e = parts.elements(); e.hasMoreElements();) {
                // The parts are added in order, so the submit part comes before the fields.
                this.children.addElement(e.nextElement());
            }
        }
    }

    /**
     * field: the model's id, its encryption mode (alias) and one value per item.
     */
    static class FieldWriter extends ChildListElement {
        FieldWriter(Model model) {
            super("field");
            CdataValueWriter id = new CdataValueWriter("id");
            id.setValue(model.getId());
            this.children.addElement(id);
            CdataValueWriter alias = new CdataValueWriter("encrypt");
            alias.setValue(model.getAlias());
            this.children.addElement(alias);
            try {
                // The model must implement ItemsProvider; each item is written with
                // String.valueOf, so a null item is written as the text "null".
                Vector items = ((ItemsProvider) model).getItemList();
                for (Enumeration e = items.elements(); e.hasMoreElements();) {
                    CdataValueWriter value = new CdataValueWriter("value");
                    value.setValue(String.valueOf(e.nextElement()));
                    this.children.addElement(value);
                }
            } catch (ModelException e) {
                // If the items cannot be read, the field keeps its id and encrypt children but has
                // no value.
                LogController.getInstance().log(LogController.ERROR, "ApplicationController.AbstractStreamTask: no value for field " + model.getId(), e);
            }
            // elements is taken once all children have been added.
            this.elements = this.children.elements();
        }
    }
}
