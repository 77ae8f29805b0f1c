/*
 * Resolves URLs from the preview's web view: while the preview is listening, one fixed URL is
 * handled as the document request and null is returned for it, and every other URL comes back
 * unchanged. Handling copies the session's command key and value, and its text unless the model's
 * config has a token, into the preview before firing a model event.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.session.SessionState;
import ui3.UrlResolver;

public class PreviewCallbackHandler implements UrlResolver {

    public PreviewMvc preview;

    public PreviewCallbackHandler(PreviewMvc pVCMPrototype) {
        preview = pVCMPrototype;
    }

    @Override
    public String resolve(String url) {
        LogController.getInstance().log(LogController.TRACE, "PreviewMVC.CallbackHandler.processURL()" +
                ": received callback for url " + url);

        if (preview.isListening()) {
            // Only the document request of the preview is handled; other URLs are returned unchanged
            if (url.equals("http://thereforepreview/getdoc")) {
                // Listening is checked again under the ApplicationController.class lock, since it
                // may have changed after the first check; the event fires only if it still holds.
                synchronized (ApplicationController.class) {
                    if (preview.isListening()) {
                        LogController.getInstance().log(LogController.TRACE, "PreviewMVC.PreviewListener" +
                                ".nUIEventCallback(): passing the event on");

                        // take over the current command from the session
                        preview.setWidth(SessionState.getInstance().getCommandKey());
                        preview.setHeight(SessionState.getInstance().getCommandValue());
                        if (!((ActionDefaultModel) preview.model).getConfig().hasToken()) {
                            preview.setImageData(SessionState.getInstance().getCommandText());
                        }
                        ((ActionDefaultModel) preview.model).fireEvent(new CodedEvent(preview.element, 16777322));
                    } else {
                        LogController.getInstance().log(LogController.TRACE, "PreviewMVC.CallbackHandler" +
                                ".processURL(): listener is not attached, ignoring the event");
                    }
                    // The matched URL yields null even when the second check found the listener
                    // detached.
                    url = null;
                }
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "PreviewMVC.CallbackHandler.processURL()" +
                    ": listener is not attached, ignoring the event");
        }
        return url;
    }
}
