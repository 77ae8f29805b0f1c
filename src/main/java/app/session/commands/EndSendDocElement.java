/*
 * Session command endSendDoc that carries one DocumentId, a new DocumentId by default, through
 * setSendState and getSendState.
 */
package app.session.commands;

import filetransfer.DocumentId;

public class EndSendDocElement extends SessionCommand {
	//=====================================================
	// 	Constructors
	//=====================================================

	public EndSendDocElement() {
		super();
		setName("endSendDoc");
	}

	//=====================================================
	// 	getters and setters
	//=====================================================

  /**
   *
   * @param id
   */
  public void setSendState(DocumentId id) {
      // Stores the given reference as is; passing null drops the default DocumentId, and
      // getSendState then returns null.
      sendState = id;
  }

  /**
   *
   * @return DocumentId
   */
  public DocumentId getSendState() {
      return sendState;
  }

  //=====================================================
	// 	member variables
	//=====================================================
	private DocumentId sendState = new DocumentId();

}
