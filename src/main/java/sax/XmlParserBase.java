package sax;

import java.io.IOException;
import java.io.InputStream;

import service.NetworkListener;
import transport.ServiceException;

/**
 * Parses a whole document and reports its elements and text to the listener.
 */
public abstract class XmlParserBase {

	/**
	 * A malformed document, or a listener that rejects the content, ends in ServiceException.
	 */
	public abstract void parse(InputStream stream, NetworkListener listener)
			throws SaxException, ServiceException, IOException;
}
