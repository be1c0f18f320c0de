/*
 * Builds the page tree root node. The constructor sets MediaBox and CropBox to the document
 * format's size, and createPage adds pages while keeping Count and Kids current. Resources are
 * attached only in endMapping, and pages inherit them from this node. They list a Font entry for
 * each root name in four flag combinations and, if any images are registered, an XObject entry for
 * each image.
 */
package com.taldevia.layoutpdf.model.dictionary.pages;

import com.taldevia.layoutpdf.font.FontData;
import com.taldevia.layoutpdf.font.FontRootName;
import com.taldevia.layoutpdf.model.array.Array;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;
import com.taldevia.layoutpdf.model.dictionary.catalog.Catalog;
import com.taldevia.layoutpdf.model.dictionary.image.Image;
import com.taldevia.layoutpdf.model.dictionary.page.Page;
import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.Collection;

public class Pages extends Dictionary {
	private final Array pageIdentifierList = new Array();
	private final ArrayList<Page> pageList = new ArrayList<Page>();

	public Pages(Catalog aCatalog) throws Exception {
		super(aCatalog);
		put("Type", "/Pages");
		put("MediaBox", new Array(new int[] { 0, 0, getDocument().getFormat().getWidth(), getDocument().getFormat().getHeight() }));
		put("CropBox", new Array(new int[] { 0, 0, getDocument().getFormat().getWidth(), getDocument().getFormat().getHeight() }));
	}

	public final Page createPage() throws Exception {
		Page aPage = new Page(this);
		pageList.add(aPage);
		// Kids holds the pages' identifier strings, in creation order, rather than the Page
		// objects.
		pageIdentifierList.add(aPage.getStringIdentifier());
		// Count and Kids are put again after each page, so they always reflect the latest total;
		// after the third page, Count is "3".
		put("Count", String.valueOf(pageList.size()));
		put("Kids", pageIdentifierList);
		return aPage;
	}

	public final Collection<Page> getPageList() {
		return pageList;
	}

	@Override
	public void endMapping() throws Exception {
		super.endMapping();
		// Building Resources here rather than in the constructor means the image list is read when
		// endMapping runs, not when the tree is created.
		put("Resources", new Resource(this));
	}

	private static class Resource extends Dictionary {
		public Resource(Pages aPages) throws Exception {
			super(aPages);
			put("Font", new FontResourceList(this));
			// The XObject entry is added only when the document has at least one registered image.
			if (!Util.isEmptyOrNull(getDocument().getImageList())) {
				put("XObject", new ImageResourceList(this));
			}
		}
	}

	public static class FontResourceList extends Dictionary {
		public FontResourceList(Resource aResource) throws Exception {
			super(aResource);
			for (FontRootName aRootName : FontRootName.values()) {
				addFont(aRootName);
			}
		}

		/**
		 * Adds four Font dictionaries per root name, one for each combination of the two flags
		 * passed to getFontData.
		 */
		private void addFont(FontRootName aRootName) throws Exception {
			addFont(new com.taldevia.layoutpdf.model.dictionary.font.Font(this, FontData.getFontData(aRootName, false, false)));
			addFont(new com.taldevia.layoutpdf.model.dictionary.font.Font(this, FontData.getFontData(aRootName, false, true)));
			addFont(new com.taldevia.layoutpdf.model.dictionary.font.Font(this, FontData.getFontData(aRootName, true, false)));
			addFont(new com.taldevia.layoutpdf.model.dictionary.font.Font(this, FontData.getFontData(aRootName, true, true)));
		}

		private void addFont(com.taldevia.layoutpdf.model.dictionary.font.Font aFont) {
			// Each key is the font's simple name and each value is its identifier string.
			put(aFont.getSimpleName(), aFont.getStringIdentifier());
		}
	}

	private static class ImageResourceList extends Dictionary {
		public ImageResourceList(Resource aResource) throws Exception {
			super(aResource);
			// The keys are the images' simple names, which match the names that Do uses in page
			// content.
			for (Image anImage : getDocument().getImageList()) {
				put(anImage.getSimpleName(), anImage.getStringIdentifier());
			}
		}
	}
}
