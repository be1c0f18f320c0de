/*
 * Collects drawing operations for one page and writes them as a Flate-compressed content stream.
 * The public add methods delegate to the inner Graphics, Text and Image helpers, which append
 * operators to one shared list in call order. printContent serializes that list, compresses it and
 * sets Length before printing the dictionary. Every helper converts top-down y values to PDF's
 * bottom-up system through translateY, which uses the document's page height.
 */
package com.taldevia.layoutpdf.model.dictionary.page;

import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.model.document.page.IPage;
import com.taldevia.layout.model.image.ImageData;
import com.taldevia.layoutpdf.constant.Rotation;
import com.taldevia.layoutpdf.encoder.FlateFilter;
import com.taldevia.layoutpdf.font.FontData;
import com.taldevia.layoutpdf.font.FontRootName;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;
import com.taldevia.layoutpdf.model.operation.Operation;
import com.taldevia.util.Util;

import java.util.ArrayList;

public class PageContent extends Dictionary implements IPage {
	/**
	 * Empty helper with only a private constructor; the other helpers emit colour operators
	 * themselves.
	 */
	public final Color color = new Color();
	public final Graphics graphics = new Graphics();
	public final Text text = new Text();
	public final Image image = new Image();
	/**
	 * Every helper appends here through add, so the order of this list is the drawing order in the
	 * stream.
	 */
	private final ArrayList<Operation> operationList = new ArrayList<Operation>();

	public class Color {
		private Color() {
		}
	}

	public class Graphics {
		private Graphics() {
		}

		public void addRectangle(int x, int y, int aWidth, int aHeight, String aBorderColor, String aFillColor) {
			// The q and Q pair brackets the state change, so the colours set here do not carry
			// over to later operations.
			add(Operation.GraphicState.q());
			if (!Util.isEmptyOrNull(aBorderColor)) {
				add(Operation.Color.RG(aBorderColor));
			}
			y = translateY(y);
			// y is the translated top edge, so the negative height makes the rectangle extend
			// downward.
			// A fill-only rectangle gets no outline.
			if (!Util.isEmptyOrNull(aBorderColor) || Util.isEmptyOrNull(aFillColor)) {
				add(Operation.Graphics.re(x, y, aWidth, -aHeight));
				add(Operation.Graphics.S());
			}
			if (!Util.isEmptyOrNull(aFillColor)) {
				add(Operation.Color.rg(aFillColor));
				// With a border, the fill is inset by one unit on each side so it does not cover
				// the outline; for example x=10 and width 50 give a fill from 11 that is 48 wide.
				if (!Util.isEmptyOrNull(aBorderColor)) {
					add(Operation.Graphics.re(x + 1, y - 1, aWidth - 2, -aHeight + 2));
				}
				else {
					add(Operation.Graphics.re(x, y, aWidth, -aHeight));
				}
				add(Operation.Graphics.f());
			}
			add(Operation.GraphicState.Q());
		}

		public void addLine(int aX1, int aY1, int aX2, int aY2, String aColor) {
			add(Operation.GraphicState.q());
			if (!Util.isEmptyOrNull(aColor)) {
				add(Operation.Color.RG(aColor));
			}
			aY1 = translateY(aY1);
			aY2 = translateY(aY2);
			add(Operation.Graphics.m(aX1, aY1));
			add(Operation.Graphics.l(aX2, aY2));
			add(Operation.Graphics.h());
			add(Operation.Graphics.S());
			add(Operation.GraphicState.Q());
		}
	}

	public class Text {
		private Text() {
		}

		public void addText(int x, int y, String aText, IFont aFont, int fontSize, String aColor) {
			add(Operation.Text.BT());
			// The text colour comes from the fill colour, and black is used when none is given.
			if (!Util.isEmptyOrNull(aColor)) {
				add(Operation.Color.rg(aColor));
			}
			else {
				add(Operation.Color.rg("#000000"));
			}
			add(Operation.Text.Tf(aFont.getFontIdentifier(), fontSize));
			// Inside a fresh BT, Td starts from the origin, so it acts as an absolute position for
			// the text baseline.
			moveTo(x, y);
			add(Operation.Text.Tj(aText));
			add(Operation.Text.ET());
		}

		private void moveTo(int x, int y) {
			y = translateY(y);
			add(Operation.Text.Td(x, y));
		}
	}

	public class Image {
		private Image() {
		}

		public void addImage(int x, int y, int aWidth, int aHeight, ImageData data, String[] aFilters) throws Exception {
			y = translateY(y);
			// Subtracting the height moves from the translated top edge to the bottom-left corner
			// where cm places the image; for example, page height 842, y=100 and height 50 give
			// 692.
			y -= aHeight;
			// Constructing the image also adds it to the document's image list, which later feeds
			// the XObject resources.
			com.taldevia.layoutpdf.model.dictionary.image.Image anImage = new com.taldevia.layoutpdf.model.dictionary.image.Image(PageContent.this, data, aFilters);
			add(Operation.GraphicState.q());
			add(Operation.Image.cm(1, 0, 0, 1, x, y));
			// An image fills a unit square in its own space, so this scale stretches it to width
			// by height.
			add(Operation.Image.cm(aWidth, 0, 0, aHeight, 0, 0));
			add(Operation.Image.cm(Rotation.DEGREES_0_ROTATION.getA(), Rotation.DEGREES_0_ROTATION.getB(), Rotation.DEGREES_0_ROTATION.getC(), Rotation.DEGREES_0_ROTATION.getD(), 0, 0));
			// Do uses the image's /I<n> name, which ImageResourceList maps to the image object.
			add(Operation.Image.Do(anImage.getName()));
			add(Operation.GraphicState.Q());
		}
	}

	public PageContent(Page aPage) throws Exception {
		super(aPage);
		put("Filter", "/FlateDecode");
	}

	public void addText(int x, int y, String aText, IFont aFont, int fontSize, String aColor) throws Exception {
		// Tj takes a literal string in parentheses, so any backslashes and parentheses in the text
		// must be escaped.
		aText = escape(aText);
		StringBuilder buffer = new StringBuilder();
		// Each character is looked up in FontData.encodingMap by its char code; a match is written
		// as a backslash followed by the mapped value, and any other character passes through
		// unchanged.
		for (char aChar : aText.toCharArray()) {
			int ascii = aChar;
			if (FontData.encodingMap.containsKey(ascii)) {
				buffer.append("\\" + FontData.encodingMap.get(ascii));
			}
			else {
				buffer.append(aChar);
			}
		}
		aText = buffer.toString();

		text.addText(x, y, aText, aFont, fontSize, aColor);
	}

	public void addRectangle(int x, int y, int aWidth, int aHeight, String aBorderColor, String aFillColor) throws Exception {
		graphics.addRectangle(x, y, aWidth, aHeight, aBorderColor, aFillColor);
	}

	public void addLine(int aX1, int aY1, int aX2, int aY2, String aColor) throws Exception {
		graphics.addLine(aX1, aY1, aX2, aY2, aColor);
	}

	public void addImage(int x, int y, int aWidth, int aHeight, ImageData data, String[] aFilters) throws Exception {
		image.addImage(x, y, aWidth, aHeight, data, aFilters);
	}

	@Override
	protected void printContent() throws Exception {
		StringBuilder buffer = new StringBuilder();
		for (Operation anOperation : operationList) {
			anOperation.print(buffer);
		}
		// Length must come from the compressed size and be put before super.printContent prints
		// the dictionary entries.
		byte[] data = FlateFilter.FILTER.encode(buffer.toString().getBytes());
		put("Length", data.length);
		super.printContent();
		// If the compressed data is empty, the dictionary is written with no stream section.
		if (data.length > 0) {
			getDocument().print("stream");
			getDocument().printLN();
			getDocument().print(data);
			getDocument().printLN();
			getDocument().print("endstream");
			getDocument().printLN();
		}
	}

	private void add(Operation aData) {
		operationList.add(aData);
	}

	// PDF coordinates start at the bottom of the page
	private int translateY(int y) {
		// For example, height 842 and y=10 give 832.
		return getDocument().getFormat().getHeight() - y;
	}

	/**
	 * Writes each root font's name, using the variant with both flags false, at x=100. The first
	 * line is at y=10 and each later line is 8 units lower. It calls the Text helper directly, so
	 * the names skip the escaping done in addText.
	 */
	public void displayFontGrid() throws Exception {
		int y = 10;
		for (FontRootName aRootName : FontRootName.values()) {
			FontData aFontData = FontData.getFontData(aRootName, false, false);
			text.addText(100, y, aFontData.getMetrics().getFontName(), aFontData, FontData.DEFAULT_FONT_SIZE, null);
			y += 8;
		}
	}
}
