/*
 * Wraps image data as an image XObject dictionary. The constructor takes the data's PDF bytes,
 * runs them through each named filter, records the size and colour settings, and registers the
 * image with the document. printContent later writes the dictionary followed by the encoded bytes
 * as a stream.
 */
package com.taldevia.layoutpdf.model.dictionary.image;

import com.taldevia.layout.model.image.ImageData;
import com.taldevia.layoutpdf.encoder.Filter;
import com.taldevia.layoutpdf.model.array.Array;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;
import com.taldevia.layoutpdf.model.dictionary.page.PageContent;
import com.taldevia.util.Util;

public class Image extends Dictionary {
	/**
	 * Shared counter that is incremented once per construction and never reset, so successive
	 * images get the names I0, I1 and so on.
	 */
	private static int IMAGE_INDEX = 0;
	private final Array filters = new Array();
	private final ImageData data;
	private byte[] encodedData = null;
	private final String simpleName = "I" + IMAGE_INDEX++;

	public Image(PageContent aPageContent, ImageData aData, String[] aFilterList) throws Exception {
		super(aPageContent);
		data = aData;
		encodedData = data.getPDFData();
		if (!Util.isEmptyOrNull(aFilterList)) {
			for (String aFilterName : aFilterList) {
				filters.add("/" + aFilterName);
			}
			// Encode in reverse order so the first listed filter is the first one decoded
			for (int i = aFilterList.length - 1; i >= 0; i--) {
				Filter aFilter = Filter.get(aFilterList[i]);
				// A name that Filter.get does not resolve is still listed in the Filter entry, but
				// it leaves the bytes unchanged.
				if (aFilter != null) {
					encodedData = aFilter.encode(encodedData);
				}
			}
			put("Filter", filters);
		}
		put("Type", "/XObject");
		put("Subtype", "/Image");
		put("Name", getName());
		put("Width", data.getWidth());
		put("Height", data.getHeight());
		put("BitsPerComponent", 8);
		put("ColorSpace", "/DeviceRGB");
		// Length is the encoded size, which is why it is put only after the filter loop.
		put("Length", encodedData.length);
		// Registering the image here is what lets the page tree's ImageResourceList give it a
		// resource name later.
		getDocument().getImageList().add(this);
	}

	public final String getName() {
		return "/" + getSimpleName();
	}

	public final String getSimpleName() {
		return simpleName;
	}

	@Override
	protected final void printContent() throws Exception {
		super.printContent();
		getDocument().print("stream");
		getDocument().printLN();
		getDocument().print(encodedData);
		getDocument().printLN();
		getDocument().print("endstream");
		getDocument().printLN();
	}
}
