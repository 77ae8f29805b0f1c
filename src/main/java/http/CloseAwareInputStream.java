/*
 * Wraps an InputStream, passes every call through to it, and records when it is closed. After
 * close, the single-byte read returns -1 without touching the wrapped stream. The array reads,
 * skip, available, mark and reset still go straight to the wrapped stream.
 */
package http;

import java.io.IOException;
import java.io.InputStream;

public class CloseAwareInputStream extends InputStream
{
	private boolean closed = false;
	private InputStream stream;

	public CloseAwareInputStream(InputStream stream) {
		this.stream = stream;
	}

	public int available() throws IOException {
		return this.stream.available();
	}

	public void close() throws IOException {
		this.closed = true;
		this.stream.close();
	}

	public void mark(int readLimit) {
		this.stream.mark(readLimit);
	}

	public boolean markSupported() {
		return this.stream.markSupported();
	}

	public int read() throws IOException {
		return this.closed ? -1 : this.stream.read();
	}

	public int read(byte[] buffer) throws IOException {
		return this.stream.read(buffer);
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		return this.stream.read(buffer, offset, length);
	}

	public void reset() throws IOException {
		this.stream.reset();
	}

	public long skip(long count) throws IOException {
		return this.stream.skip(count);
	}
}
