/*
 * Posts one HandlerEvent with a given event code to the window manager when the thread runs; the
 * controller is stored here but not used.
 */
package app.controller;

import ui3.WindowManager;

public class ControllerTaskThread extends Thread {
    public ControllerTaskThread(ApplicationController controller, HandlerEvent event, int code) {
        this.controller = controller;
        task = event;
        this.code = code;
    }

    @Override
    public void run() {
        WindowManager.postEvent(task, code);
    }

    public ApplicationController controller;
    final HandlerEvent task;
    final int code;
}
