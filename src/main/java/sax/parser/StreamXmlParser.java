/*
 * Parses XML from a stream by wrapping it in a Payload and running a DocumentParser that reports
 * to the given NetworkListener and can query this parser. The reader passed at construction
 * supplies feature flags. Two helpers read these flags and differ only in the value they return
 * when the lookup throws.
 */
package sax.parser;

import java.io.IOException;
import java.io.InputStream;

import service.NetworkListener;
import sax.SaxException;
import sax.XmlParserBase;
import sax.XmlReaderBase;
import transport.AuthException;
import transport.ConnectionException;
import transport.Payload;
import transport.ServiceException;

public class StreamXmlParser extends XmlParserBase {

	private XmlReaderBase xmlReader;

	public StreamXmlParser(XmlReaderBase xmlReader) {
		super();
		this.xmlReader = xmlReader;
	}


	public void parseInput(Payload inpayload, NetworkListener listener) throws IOException, ServiceException {
		Payload payload;
		// Null input fails fast with IllegalArgumentException before any parser is created.
		if (inpayload == null) {
			throw new IllegalArgumentException("InputSource cannot be null");
		}

		payload = inpayload;

		DocumentParser parser = new DocumentParser(payload, listener, this);

		parser.parse();
	}

	@Override
	public void parse(InputStream stream, NetworkListener listener) throws IOException, ServiceException {
		if (stream == null) {
			throw new IllegalArgumentException("InputStream cannot be null");
		}
		parseInput(new Payload(stream), listener);
	}


	public boolean isNamespacePrefixes() {
		// Starts at true, which stands when getFeature throws; with DefaultXmlReader the feature
		// is false.
		boolean isNamespacePrefixes = true;
		try {
			isNamespacePrefixes = xmlReader.getFeature("http://xml.org/sax/features/namespace-prefixes");
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (AuthException e) {
			e.printStackTrace();
		} catch (SaxException e) {
			e.printStackTrace();
		}
		return isNamespacePrefixes;
	}

	public boolean isNamespacePrefixesOrFalse() {
		// Same lookup, but a lookup that throws leaves false.
		boolean isNamespacePrefixes = false;
		try {
			isNamespacePrefixes = xmlReader.getFeature("http://xml.org/sax/features/namespace-prefixes");
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (AuthException e) {
			e.printStackTrace();
		} catch (SaxException e) {
			e.printStackTrace();
		}
		return isNamespacePrefixes;
	}

}
