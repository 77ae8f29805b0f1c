/*
 * Turns a payload into listener events with a hand-written character loop. parse builds the
 * locator and the PositionReader, then dispatches on each character: '<' leads to startTag,
 * endTag, readUntil or markup, '&' leads to entity, and other characters collect in the text
 * buffer until a tag flushes them. The open stack tracks nesting, so end tags can be matched and
 * the loop knows when the root has closed. Every error goes through fail, which reports and then
 * throws, so no helper returns after a failure.
 */
package sax.parser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Stack;

import net.Config;
import sax.helpers.AttributesImpl;
import sax.helpers.LocatorImpl;
import service.NetworkListener;
import transport.DetailedException;
import transport.Payload;
import transport.ServiceException;

/**
 * Tokenizer for one document. Reads the payload through a PositionReader and reports each start
 * tag (onRequestWithOptions), end tag (onRequest) and text run (onChars, one chunk per run, CDATA
 * and entities included) to the listener. Declarations, comments, processing instructions and the
 * doctype are skipped, and parsing stops at the end of the root element. A malformed document is
 * passed to listener.raise with its position and ends in DetailedException.
 */
public class DocumentParser {

	private final Payload payload;
	private final NetworkListener listener;
	/**
	 * Consulted only for the namespace-prefixes feature.
	 */
	private final StreamXmlParser owner;
	/**
	 * Set at the start of parse and handed to every DetailedException that fail creates.
	 */
	private LocatorImpl locator;
	private PositionReader in;
	/** Names of the open elements, innermost on top. */
	private final Stack open = new Stack();
	/**
	 * Pending character data of the current run, emptied by flushText.
	 */
	private final StringBuffer text = new StringBuffer();

	public DocumentParser(Payload payload, NetworkListener listener, StreamXmlParser owner) {
		this.payload = payload;
		this.listener = listener;
		this.owner = owner;
	}

	public void parse() throws IOException, ServiceException {
		// The locator is built before the reader because the reader is given it.
		locator = new LocatorImpl(payload.getValue(), payload.getStream(), 1, 0);
		in = new PositionReader(createReader(), locator);
		listener.open();
		// The loop runs until the root has been seen and every element is closed; for <a/> it ends
		// right after the start tag, and nothing after the root is read.
		boolean rootSeen = false;
		while (!rootSeen || !open.empty()) {
			char c = next();
			if (c == '<') {
				// Comments, CDATA and processing instructions do not end a text run.
				c = next();
				if (c == '/') {
					flushText();
					endTag();
				} else if (c == '?') {
					readUntil("?>");
				} else if (c == '!') {
					markup();
				} else {
					flushText();
					// Pushes the name's first character back so readName sees it.
					in.unreadChar();
					startTag();
					rootSeen = true;
				}
			} else if (open.empty()) {
				// Outside the root only white space and a byte order mark may appear.
				if (!Character.isWhitespace(c) && c != '\uFEFF') {
					fail("Content is not allowed outside the root element");
				}
			} else if (c == '&') {
				text.append(entity());
			} else {
				text.append(c);
			}
		}
		listener.close();
	}

	/**
	 * Uses the payload's reader if it has one. Otherwise the stream is decoded with the encoding
	 * named in the XML declaration, or Config.encoding.
	 */
	private Reader createReader() throws IOException {
		// A non-null getName result is used directly as the reader, with no encoding detection.
		if (payload.getName() != null) {
			return payload.getName();
		}
		InputStream stream = new BufferedInputStream(payload.getReader());
		byte[] head = new byte[200];
		// Mark, read and reset leave the stream at its start, so the decoder also reads the
		// declaration; at most 200 bytes are inspected, and one read may return fewer.
		stream.mark(head.length);
		int n = stream.read(head);
		stream.reset();
		String encoding = Config.encoding;
		// ISO-8859-1 maps each byte to one char; an empty stream (n = -1) gives an empty string,
		// and so the default encoding.
		String decl = new String(head, 0, Math.max(n, 0), "ISO-8859-1");
		int end = decl.indexOf("?>");
		int pos = decl.indexOf("encoding=");
		// Example: for <?xml version="1.0" encoding="UTF-8"?> the char after encoding= is the
		// quote, and the text up to the next matching quote, UTF-8, becomes the encoding; an
		// encoding= after ?> is ignored.
		if (decl.startsWith("<?xml") && pos > 0 && pos < end) {
			char quote = decl.charAt(pos + 9);
			int close = decl.indexOf(quote, pos + 10);
			if (close > 0) {
				encoding = decl.substring(pos + 10, close);
			}
		}
		return new InputStreamReader(stream, encoding);
	}

	private char next() throws IOException, ServiceException {
		char c = in.readChar();
		// The char read at end of input is never returned, so running out anywhere inside the
		// document fails.
		if (in.isEof()) {
			fail("Unexpected end of document");
		}
		return c;
	}

	/**
	 * Reads up to and including end and returns what came before it.
	 */
	private String readUntil(String end) throws IOException, ServiceException {
		StringBuffer seen = new StringBuffer();
		int n = end.length();
		// Example: readUntil("-->") over a--b--> stops at the first complete match and returns
		// a--b.
		do {
			seen.append(next());
		} while (seen.length() < n || !seen.substring(seen.length() - n).equals(end));
		return seen.substring(0, seen.length() - n);
	}

	/**
	 * After "<!": a comment, a CDATA section (added to the text) or a doctype.
	 */
	private void markup() throws IOException, ServiceException {
		char c = next();
		if (c == '-') {
			if (next() != '-') {
				fail("Invalid comment");
			}
			readUntil("-->");
		} else if (c == '[') {
			// CDATA is accepted only inside an element, and its content joins the current text run
			// raw, without entity decoding.
			if (!readUntil("[").equals("CDATA") || open.empty()) {
				fail("Invalid CDATA section");
			}
			text.append(readUntil("]]>"));
		} else {
			// A doctype, possibly with an internal subset in brackets.
			int depth = 0;
			// Brackets are counted, so in <!DOCTYPE a [<!ELEMENT a ANY>]> the inner '>' at depth 1
			// does not end the doctype.
			while (c != '>' || depth > 0) {
				if (c == '[') {
					depth++;
				} else if (c == ']') {
					depth--;
				}
				c = next();
			}
		}
	}

	private void startTag() throws IOException, ServiceException {
		String name = readName();
		// A repeated attribute name keeps its last value.
		Hashtable attrs = new Hashtable();
		boolean empty = false;
		while (true) {
			char c = skipSpace();
			if (c == '>') {
				break;
			}
			if (c == '/') {
				if (next() != '>') {
					fail("Expected '>' after '/' in element " + name);
				}
				empty = true;
				break;
			}
			in.unreadChar();
			String attr = readName();
			if (skipSpace() != '=') {
				fail("Expected '=' after attribute " + attr);
			}
			char quote = skipSpace();
			if (quote != '"' && quote != '\'') {
				fail("Attribute value of " + attr + " must be quoted");
			}
			StringBuffer value = new StringBuffer();
			// Reading stops only at the same quote that opened the value, so the other quote
			// character may appear inside it.
			for (c = next(); c != quote; c = next()) {
				if (c == '<') {
					fail("'<' is not allowed in attribute " + attr);
				}
				value.append(c == '&' ? entity() : String.valueOf(c));
			}
			// Namespace declarations are reported only with the namespace-prefixes feature.
			if (!attr.startsWith("xmlns") || owner.isNamespacePrefixes()) {
				attrs.put(attr, value.toString());
			}
		}
		// For <x/> the name is pushed before the start event and popped after it, so listeners see
		// both events and the stack stays balanced.
		open.push(name);
		// The namespace URI is always empty, and localName drops any prefix.
		listener.onRequestWithOptions("", localName(name), name, new AttributesImpl(null, attrs, null));
		if (empty) {
			open.pop();
			listener.onRequest("", localName(name), name);
		}
	}

	private void endTag() throws IOException, ServiceException {
		String name = readName();
		if (skipSpace() != '>') {
			fail("Expected '>' in end tag " + name);
		}
		if (open.empty() || !open.peek().equals(name)) {
			fail("The end tag " + name + " does not match the open element");
		}
		open.pop();
		listener.onRequest("", localName(name), name);
	}

	private String readName() throws IOException, ServiceException {
		StringBuffer name = new StringBuffer();
		char c = next();
		// Only the first char is checked against the name-start rule; digits, '-' and '.' may
		// follow.
		if (!Character.isLetter(c) && c != '_' && c != ':') {
			fail("Invalid name start '" + c + "'");
		}
		while (Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '-' || c == '.') {
			name.append(c);
			c = next();
		}
		// The char that ended the name is pushed back for the caller.
		in.unreadChar();
		return name.toString();
	}

	private char skipSpace() throws IOException, ServiceException {
		char c = next();
		while (Character.isWhitespace(c)) {
			c = next();
		}
		return c;
	}

	/**
	 * After '&': the five predefined entities and character references.
	 */
	private String entity() throws IOException, ServiceException {
		// Example: &#x41; parses 41 in base 16 to 65 and &#65; parses 65, and both give "A".
		String name = readUntil(";");
		if (name.equals("lt")) return "<";
		if (name.equals("gt")) return ">";
		if (name.equals("amp")) return "&";
		if (name.equals("quot")) return "\"";
		if (name.equals("apos")) return "'";
		// NumberFormatException is an IllegalArgumentException, so a bad number and an invalid
		// code point both reach fail.
		try {
			if (name.startsWith("#x")) {
				return new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
			}
			if (name.startsWith("#")) {
				return new String(Character.toChars(Integer.parseInt(name.substring(1))));
			}
		} catch (IllegalArgumentException e) {
			// reported below
		}
		fail("Unknown entity &" + name + ";");
		// Never reached, since fail always throws.
		return null;
	}

	private void flushText() throws ServiceException {
		if (text.length() > 0) {
			char[] chars = text.toString().toCharArray();
			// The buffer is cleared before the callback, so a listener that throws leaves no stale
			// text behind.
			text.setLength(0);
			listener.onChars(chars, 0, chars.length);
		}
	}

	private static String localName(String qName) {
		// a:b gives b; with no colon, indexOf returns -1 and the whole name is kept.
		return qName.substring(qName.indexOf(':') + 1);
	}

	private void fail(String message) throws ServiceException {
		// The listener hears of the error first, then the same exception stops parsing, so
		// listener.close is never reached.
		DetailedException e = new DetailedException(message, locator);
		listener.raise(e);
		throw e;
	}
}
