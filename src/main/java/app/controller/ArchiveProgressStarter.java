/*
 * Reacts to each archive progress callback by starting a new archive progress call.
 */
package app.controller;

import app.archive.ArchiveProgressListener;

public class ArchiveProgressStarter implements ArchiveProgressListener {
  
  public ApplicationController controller;
  
  public ArchiveProgressStarter(ApplicationController controller) {
    this.controller = controller;
    
  }
  
  @Override
  public void onProgress(int percent) {
    
    // The percent becomes the handler's event code, and the two false flags turn off both the
    // cancellable flag and the progress window.
    ArchiveProgressHandler handler = new ArchiveProgressHandler(controller, controller.newArchiveControl(), percent, false, false); 
    handler.start();
  }

}
