/*
 * Reads characters through a 1024-char buffer and updates a LocatorImpl as it goes: a newline
 * starts a new line, a tab advances the column by 8 and any other char by 1. unreadChar reverses
 * that update, and insert splices text in at the read position.
 */
package sax.parser;

import java.io.IOException;
import java.io.Reader;

import sax.helpers.LocatorImpl;

public class PositionReader {

	public PositionReader(Reader inputStream, LocatorImpl locator) {
		super();
		this.reader = inputStream;
		this.locator = locator;
		buffer = new char[1024] ;
	}

	protected int pos = 0;
	protected int count;
	private boolean eof;
	public Reader reader;
	private LocatorImpl locator;
	
	protected char [] buffer ;

	public char readChar() throws IOException {
		if (pos == count) {
			count = reader.read(this.buffer) ;
			// At end of stream it returns (char) -1, which is U+FFFF, so callers must check isEof.
			if (count == -1) {
				eof = true;
				return (char) count ;
			}
			pos = 0;
		}
		char readen = this.buffer[pos];

		pos++ ;
		switch (readen) {
			case '\n':
				locator.newLine() ;
				break;
			case '\t':
				locator.advanceColumn(8);
				break;
			default:
				locator.incrementColumn() ;
		}

		return readen;
	}

	// Inserts the string at the current read position, shifting the rest of the buffer.
	public void insert(String string) {
		int l = string.length();
		char[] buffer1 = new char[buffer.length + l] ;
		System.arraycopy(buffer, 0, buffer1, 0, pos);
		// Example: with pos 3, inserting ab makes the next two readChar calls return a, then b.
		System.arraycopy(string.toCharArray(), 0, buffer1, pos, l);
		System.arraycopy(buffer, pos, buffer1, pos + l, buffer.length - pos);

		buffer = buffer1 ;
		count += l;
	}


	public void unreadChar() {
		pos--;
		char retChar = buffer[pos];

		switch (retChar) {
			case '\n':
				locator.backtrackLine() ;
				break;
			case '\t':
				locator.advanceColumn(-8);
				break;
			default:
				locator.advanceColumn(-1) ;
		}
	}

	public boolean isEof() {
		return eof;
	}

}
