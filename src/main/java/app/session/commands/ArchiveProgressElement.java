/*
 * Named command element, named archiveprogress, that carries one integer progress value through a
 * plain setter and getter.
 */
package app.session.commands;

public class ArchiveProgressElement extends NamedElement {

	//=====================================================
	// 	Constructors
	//=====================================================

	public ArchiveProgressElement() {
		super();
		setName("archiveprogress");
	}

	//=====================================================
	// 	getters and setters
	//=====================================================

	/**
	 *
	 * @param percent
	 */
	public void setProgress(int percent) {
		// No bounds check is applied; any int is stored as given.
		progress = percent;
	}

	/**
	 *
	 * @return int
	 */
	public int getProgress() {
		return progress;
	}

	//=====================================================
	// 	member variables
	//=====================================================

	private int progress = 20000;
}
