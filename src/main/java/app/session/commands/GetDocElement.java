/*
 * Named session command getDoc that gathers document request settings through setters and turns
 * them into a DocConfig with toRequest.
 */
package app.session.commands;

import app.docs.DocConfig;

public class GetDocElement extends NamedSessionCommand {
	//=====================================================
	// 	Constructors
	//=====================================================

	public GetDocElement() {
		super();
		setName("getDoc");
	}


	public void setDocType(int docType) {
		this.docType = docType;
	}

	public void setEndPage(int endPage) {
		this.endPage = endPage;
	}

	/**
	 * pageCount has no setter, so this always returns 1.
	 */
	public int getPageCount() {
		return pageCount;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Builds a new DocConfig on each call from the current fields and the inherited document name;
	 * fields left unset pass their defaults, for example start and end page -1 and page range -2.
	 */
	public DocConfig toRequest() {
		DocConfig request = new DocConfig(docType);
		request.setToken(getDocName());
		request.setStartIndex(startPage);
		request.setEndIndex(endPage);
		request.setCount(pageRange);
		request.setLabel(format);
		request.setQuality(options);
		return request;
	}

	//=====================================================
	// 	member variables
	//=====================================================
	private int docType = 1;
	private int startPage = -1;
	private int endPage = -1;
	private int pageRange = -2;
	private String format = "invalid";
	private int options = 0;
	private int pageCount = 1;

	public void setPageRange(int i) {
		pageRange = i;
	}

	public void setOptions(int o) {
		options = o;
	}

}
