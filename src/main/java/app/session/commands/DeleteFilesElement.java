/*
 * Named element deletefiles holding a DocumentSource, which is null until setSource is called.
 */
package app.session.commands;

public class DeleteFilesElement extends NamedElement {
  //=====================================================
  // 	Constructors
  //=====================================================

  public DeleteFilesElement() {
    super();
    setName("deletefiles");
  }
  
  /**
   * The field is also public, so it can be read or replaced without these accessors.
   */
  public void setSource(DocumentSource source) {
  	this.source = source;
  }
  
  public DocumentSource getSource() {
  	return source;
  }
  
  //=====================================================
  // 	member variables
  //=====================================================
  public DocumentSource source = null;
}
