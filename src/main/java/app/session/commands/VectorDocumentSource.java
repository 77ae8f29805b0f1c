/*
 * DocumentSource backed by a Vector of documents that starts null and is set through setDocuments.
 */
package app.session.commands;

import java.util.Vector;

public class VectorDocumentSource implements DocumentSource {
  //=====================================================
  // 	Constructors
  //=====================================================

  public VectorDocumentSource() {
    super();
  }
  
  //=====================================================
  // 	getters and setters
  //=====================================================
  
  public Vector getDocuments() {
  	// Returns null until setDocuments is called, and afterwards the same Vector the caller passed.
  	return documents;
  }
  
  public void setDocuments(Vector docs) {
  	documents = docs;
  }

  //=====================================================
  // 	member variables
  //=====================================================
  private Vector documents;
}
