/*
 * TextHandler that also holds a TextSetter target, fixed at construction, for subclasses to write
 * the collected text into.
 */
package xmlparser;

import model.TextSetter;

public abstract class BoundTextHandler extends TextHandler  {
    public final TextSetter target;
    public BoundTextHandler(XmlParser ownerArg, TextSetter valueArg) {
        super(ownerArg);
    	this.target = valueArg;
	}
}
