/*
 * Reader with a fixed feature table, namespaces on and namespace prefixes off, that creates
 * StreamXmlParser instances bound to itself.
 */
package sax.parser;

import java.util.Hashtable;

import sax.XmlParserBase;
import sax.XmlReaderBase;

public class DefaultXmlReader extends XmlReaderBase {

	public DefaultXmlReader() {
		super();
		features.put("http://xml.org/sax/features/namespaces", new Boolean(true));
		features.put("http://xml.org/sax/features/namespace-prefixes", new Boolean(false));
	}


	/**
	 * Initialized before the constructor body runs, so the puts there see a ready table.
	 */
	private Hashtable features = new Hashtable();


	@Override
	public boolean getFeature(String name) {
		return ((Boolean) features.get(name)).booleanValue();
	}


	@Override
	public XmlParserBase createParser() {
		return new StreamXmlParser(this);
	}

}
