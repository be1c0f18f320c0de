package com.taldevia.layoutpdf.model.dictionary.info;

import com.taldevia.layout.model.document.info.IInfo;
import com.taldevia.layoutpdf.model.Document;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Info extends Dictionary implements IInfo {
	public Info(Document aDocument) throws Exception {
		super(aDocument);
		put("Type", "/Info");
		put("Producer", "(Master)");
	}

	public void setTitle(String aTitle) {
		put("Title", "(" + aTitle + ")");
	}

	public void setCreator(String aCreator) {
		put("Creator", "(" + aCreator + ")");
	}

	public void setAuthor(String anAuthor) {
		put("Author", "(" + anAuthor + ")");
	}

	public void setCreated(Date aDate) {
		// Gives D: followed by 14 digits, from year down to second, with no separators.
		put("CreationDate", "(D:" + new SimpleDateFormat("yyyyMMddHHmmss").format(aDate) + "+00'00')");
	}
}
