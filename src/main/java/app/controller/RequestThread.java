/*
 * Posts one ResponseEvent with a given event code to the window manager when the thread runs; the
 * controller is stored here but not used.
 */
package app.controller;

import ui3.WindowManager;

public class RequestThread extends Thread {
    public RequestThread(ApplicationController controller, ResponseEvent request, int code) {
        this.controller = controller;
        this.request = request;
        this.code = code;
    }

    @Override
    public void run() {
        WindowManager.postEvent(request, code);
    }

    public ApplicationController controller;
    final ResponseEvent request;
    final int code;
}
