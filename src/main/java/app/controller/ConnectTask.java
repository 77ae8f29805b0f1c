package app.controller;

import app.session.SessionState;
import app.xmlwriter.ExtendedXmlWriter;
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
		if (isCancelled()) {
			LogController.getInstance().log(8, "ApplicationController.ConnectTask.doLoad(): task has been cancelled");
		} else {
			LogController.getInstance().log(8, "ApplicationController.ConnectTask.doLoad(): loading task");

			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ExtendedXmlWriter writer = new ExtendedXmlWriter(
						SessionState.getInstance(),
						controller.serverConfig.getServerAddress(),
						controller.serverConfig.getEncoding(),
						controller.credentialStore.getCredentials(),
						true,
						((ConnectHandler) getHandler()).getSettings());
				writer.write(baos);
				((ConnectHandler) getHandler()).processResponse(baos, controller.serverConfig.getEncoding());

			} catch (ConfigException e) {
				getHandler().onError(new ApplicationException(41, e.getMessage(), e, false, ""));
			} catch (XmlWriteException e) {
				getHandler().onError(new ApplicationException(31, e.getMessage(), e, false, ""));
			}
		}
	}

	public ApplicationController controller;
}
