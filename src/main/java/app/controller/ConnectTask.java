/*
 * Background work for ConnectHandler. Unless cancelled, it serialises the session, device info,
 * server settings, credentials and the handler's startup settings as XML into memory. It then
 * passes that buffer to the handler to send. Configuration and XML failures are reported to the
 * handler as ApplicationException codes 41 and 31 instead of being thrown.
 */
package app.controller;

import app.session.SessionState;
import app.thex.ServerRootWriter;
import app.xmlwriter.XmlWriteException;
import config.ConfigException;
import ui3.ViewNode;

import java.io.ByteArrayOutputStream;

public class ConnectTask extends AbstractEventTask {
	public ConnectTask(ApplicationController controller2, int status, ViewNode node, ConnectHandler handler) {
		super(controller2, status, node, handler);
		controller = controller2;
	}

	@Override
	public void loadWork() throws InterruptedException {
		// A cancelled task only logs, so no request is built or sent.
		if (isCancelled()) {
			LogController.getInstance().log(LogController.TRACE, "ApplicationController.ConnectTask.doLoad(): task has been cancelled");
		} else {
			LogController.getInstance().log(LogController.TRACE, "ApplicationController.ConnectTask.doLoad(): loading task");

			try {
				// The whole request body is buffered in memory before execute is called.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ServerRootWriter writer = new ServerRootWriter(
						SessionState.getInstance(),
						controller.serverConfig.getDeviceInfo(),
						controller.serverConfig.getServerSettings(),
						controller.credentialStore.getCredentialsConfig(),
						true,
						((ConnectHandler) getHandler()).getSettings());
				writer.write(baos);
				((ConnectHandler) getHandler()).execute(baos, controller.serverConfig.getServerSettings());

			} catch (ConfigException e) {
				getHandler().handleError(new ApplicationException(41, e.getMessage(), e, false, ""));
			} catch (XmlWriteException e) {
				getHandler().handleError(new ApplicationException(31, e.getMessage(), e, false, ""));
			}
		}
	}

	public ApplicationController controller;
}
