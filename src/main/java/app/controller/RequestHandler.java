/*
 * Single-method interface the controller calls to carry out a named server command; failures
 * surface as the checked exceptions the method declares.
 */
package app.controller;

import app.camera.CameraException;
import app.docs.DocException;
import app.session.commands.NamedElement;
import credentials.CredentialsException;
import filetransfer.CancelException;
import filetransfer.TransferException;

/**
 * Runs one server command. ApplicationController's command map holds one of these per command name.
 */
public interface RequestHandler {
    public void executeCommand(NamedElement element) throws DocException, FileTransferResetException, CameraException,
            CredentialsException, CancelException, TransferException;
}
