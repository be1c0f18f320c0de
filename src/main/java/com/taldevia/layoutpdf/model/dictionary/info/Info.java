/*
 * Holds the document information dictionary. The constructor sets fixed type and producer entries,
 * and each setter stores one metadata field as a PDF literal string, escaping the text first.
 */
package com.taldevia.layoutpdf.model.dictionary.info;

import com.taldevia.layout.model.document.info.IInfo;
import com.taldevia.layoutpdf.model.Document;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Info extends Dictionary implements IInfo {
	public Info(Document aDocument) throws Exception {
		super(aDocument);
		put("Type", "/Info");
		put("Producer", "(Master)");
	}

	public void setTitle(String aTitle) {
		put("Title", "(" + escape(aTitle) + ")");
	}

	public void setCreator(String aCreator) {
		put("Creator", "(" + escape(aCreator) + ")");
	}

	public void setAuthor(String anAuthor) {
		put("Author", "(" + escape(anAuthor) + ")");
	}

	public void setCreated(Date aDate) {
		// Gives D: followed by 14 digits, from year down to second in UTC, with no separators.
		SimpleDateFormat aFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		aFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The fixed +00'00' suffix marks the digits as UTC, matching the time zone set on the
		// formatter.
		put("CreationDate", "(D:" + aFormat.format(aDate) + "+00'00')");
	}
}
