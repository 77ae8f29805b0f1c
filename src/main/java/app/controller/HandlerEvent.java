/*
 * Event node built with id -1 that carries the controller and the handler that posted it.
 */
package app.controller;

import ui3.ViewNode;

public class HandlerEvent extends ViewNode {
  
  public ApplicationController controller;
  
  final ControllerListener handler;

  public HandlerEvent(ApplicationController controller, ControllerListener handler) {
    super(-1);
    this.controller = controller;
    this.handler = handler;
  }

  public ControllerListener getHandler() {
    return handler;
  }

}
