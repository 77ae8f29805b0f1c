/*
 * Collects an element's attributes into three parallel vectors of names, values and types. They
 * follow the order in which the attribute Hashtable enumerates its keys, which need not match
 * document order. Each attribute's type comes from the optional type table and defaults to CDATA.
 */
package sax.helpers;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import transport.Attributes;

public class AttributesImpl implements Attributes {

	private Hashtable typeMap;
	private Vector types;
	private Vector values;
	private Vector names;
	private Hashtable map;
	
	public AttributesImpl(Hashtable map, Hashtable attrs, Hashtable typeMap) {
		super();
		this.map = map;
		this.names = new Vector();
		this.values = new Vector();
		this.types = new Vector();
		this.typeMap = typeMap;
		if (attrs != null) {
			Enumeration keys = attrs.keys();

			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String type = getType(key);
				String value = (String) attrs.get(key);
				addAttribute(key, type, value);
			}
		}
	}

	public String getType(String key) {
		String type = null;

		if (typeMap != null)
			type = (String) typeMap.get(key);
		if (type == null)
			type = "CDATA";
		return type;
	}

	/**
	 * Appends to all three vectors together, so index i refers to the same attribute in each.
	 */
	public void addAttribute(String key, String type, String value) {
		names.addElement(key);
		values.addElement(value);
		types.addElement(type);
	}
	
}
