/*
 * Session command with no payload, named finishsave in its constructor.
 */
package app.session.commands;

public class FinishSaveElement extends SessionCommand {
  //=====================================================
  // 	Constructors
  //=====================================================

  public FinishSaveElement() {
    super();
    setName("finishsave");
  }
}
