/*
 * Tracks the parser's current line and column and exposes them through the ErrorDetails getters:
 * getMessage gives the system id, getSource the public id, getDetail the line and getCode the
 * column.
 */
package sax.helpers;

import transport.ErrorDetails;

public class LocatorImpl implements ErrorDetails {

	public LocatorImpl(String systemId, String publicId, int lineNumber, int columnNumber) {
		this.systemId = systemId;
		this.publicId = publicId;
		this.lineNumber = lineNumber;
		this.columnNumber = columnNumber;
	}


	private String systemId;
	private String publicId;
	private int lineNumber;
	private int columnNumber;
	private int savedColumn;

	@Override
	public String getMessage() {
		return systemId;
	}

	@Override
	public int getCode() {
		return columnNumber;
	}

	public void newLine() {
		lineNumber++;
		// Only one column is saved, so backtrackLine restores the right column across a single
		// line break only.
		savedColumn = columnNumber;
		columnNumber = 0;
	}

	public void incrementColumn() {
		columnNumber++;
	}

	public void backtrackLine() {
		lineNumber--;
		columnNumber = savedColumn;
	}

	public void advanceColumn(int advance) {
		columnNumber += advance;
	}


	@Override
	public int getDetail() {
		return lineNumber;
	}

	@Override
	public String getSource() {
		return publicId;
	}
}
