/*
 * Handler event that also carries a camera file list, which CameraEventHandler stores when it gets
 * code 16777716.
 */
package app.controller;

import app.camera.CameraFileList;

public class ResponseEvent extends HandlerEvent {
  
  final CameraFileList result;

  public ResponseEvent(ApplicationController controller, CameraEventHandler handler, CameraFileList result) {
    super(controller, handler);
    this.result = result;
  }

  public CameraFileList getResult() {
    return result;
  }
}
