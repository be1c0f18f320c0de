/*
 * Builds a Type1 font dictionary for one FontData, using WinAnsi encoding and the font name from
 * its metrics; both name getters read the wrapped font data.
 */
package com.taldevia.layoutpdf.model.dictionary.font;

import com.taldevia.layoutpdf.font.FontData;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;

public class Font extends Dictionary {
	private final FontData font;

	public Font(Dictionary aDictionary, FontData aFontData) throws Exception {
		super(aDictionary);
		font = aFontData;
		put("Type", "/Font");
		put("Subtype", "/Type1");
		// getName reads the font field, so the field must be assigned before this entry is put.
		put("Name", getName());
		put("BaseFont", "/" + aFontData.getMetrics().getFontName());
		put("Encoding", "/WinAnsiEncoding");
	}

	public String getName() {
		return font.getName();
	}

	public String getSimpleName() {
		return font.getSimpleName();
	}

}
