/*
 * DocumentSource implementation with no state or methods of its own.
 */
package app.session.commands;

public class EmptyDocumentSource implements DocumentSource {
	//=====================================================
	// 	Constructors
	//=====================================================

	public EmptyDocumentSource() {
		super();
	}
}
