/*
 * Represents one page, linking it to its parent page tree and to a content stream it owns.
 */
package com.taldevia.layoutpdf.model.dictionary.page;

import com.taldevia.layoutpdf.model.dictionary.Dictionary;
import com.taldevia.layoutpdf.model.dictionary.pages.Pages;

public class Page extends Dictionary {
	private final PageContent pageContent = new PageContent(this);

	public Page(Pages aPages) throws Exception {
		super(aPages);
		put("Type", "/Page");
		put("Parent", aPages);
		// Field initializers run before this body, so pageContent already exists here.
		put("Contents", pageContent);
	}

	public final PageContent getPageContent() {
		return pageContent;
	}
}
