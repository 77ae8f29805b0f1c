/*
 * Event carrying an int code whose source, which EventSource requires to be non-null, is the
 * ViewNode form.
 */
package app.event2;

import ui3.ViewNode;

public class CodedEvent extends EventSource {

	public int code;
	
	public CodedEvent(ViewNode form, int code) {
		super(form);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public ViewNode getForm() {
		return (ViewNode)getSource();
	}

}
