/*
 * Collects PDF objects and writes them as one PDF file to an output stream. Dictionaries register
 * themselves in a map ordered by identifier as they are built. stop() writes the header, then runs
 * two mapping passes over the dictionaries, prints each one, and finally writes the
 * cross-reference table and the trailer. Every byte goes through print(byte[]), which keeps a
 * running offset so each object's start and the table's start can be recorded. The stream is
 * flushed and closed at the end, and a second stop() throws.
 */
package com.taldevia.layoutpdf.model;

import com.taldevia.layout.model.document.IDocument;
import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.model.document.page.IPage;
import com.taldevia.layout.model.format.Format;
import com.taldevia.layoutpdf.font.FontData;
import com.taldevia.layoutpdf.font.FontRootName;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;
import com.taldevia.layoutpdf.model.dictionary.catalog.Catalog;
import com.taldevia.layoutpdf.model.dictionary.image.Image;
import com.taldevia.layoutpdf.model.dictionary.info.Info;
import com.taldevia.layoutpdf.model.dictionary.page.PageContent;
import com.taldevia.layoutpdf.model.dictionary.pages.Pages;
import com.taldevia.layoutpdf.model.resources.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TreeMap;

/*
 * PDF Document
 */
public class Document implements IDocument {

  // ******************************
  // **        Fields                 **
  // ******************************

  public static final String ENCODING     = "ISO-8859-1";
  public static final String VERSION      = "1.4";

  // Characters used in PDF output
  public static final char CapitalR              = 82;
  public static final char CarriageReturn        = 13;
  public static final char CloseAngleBracket     = 62;
  public static final char CloseRoundBracket     = 41;
  public static final char CloseSquareBracket    = 93;
  public static final char LineFeed              = 10;
  public static final char Tab                   = 9;
  public static final char OpenAngleBracket      = 60;
  public static final char OpenRoundBracket      = 40;
  public static final char OpenSquareBracket     = 91;
  public static final char Percent               = 37;
  public static final char Slash                 = 47;
  public static final char Space                 = 32;

  /**
   * Cross-reference entries need fixed widths: a 10-digit offset and a 5-digit generation. For
   * example, offset 15 prints as "0000000015".
   */
  private final DecimalFormat nf10 = new DecimalFormat("0000000000");
  private final DecimalFormat nf5 = new DecimalFormat("00000");
  /**
   * Sorted by identifier, so the body is printed in object-number order, which is the order the
   * xref entries assume.
   */
  private final TreeMap<Integer, Dictionary> dictionaryMap = new TreeMap<Integer, Dictionary>();
  private final Format format;
  private final Catalog catalog;
  private final Pages pages;
  private final Info info;
  private final ArrayList<Image> imageList = new ArrayList<Image>();
  /**
   * Start offset of each printed object, in print order; index 0 belongs to object 1.
   */
  private final ArrayList<Long> xrefsList = new ArrayList<Long>();
  private final OutputStream writer;
  private PageContent currentPage = null;
  private int objectId = 0;
  private boolean startedWriting = false;
  /**
   * Bytes written so far; only print(byte[]) advances it, so every output must pass through that
   * method for offsets to stay correct.
   */
  private long offset = 0;
  private long xrefStart;

  // ******************************
  // **       Constructors         **
  // ******************************

  public Document(Format aFormat, String aFilePath) throws Exception {
    this(aFormat, new File(aFilePath));
  }

  public Document(Format aFormat, File aFile) throws Exception {
    this(aFormat, new FileOutputStream(aFile));
  }

  public Document(Format aFormat, OutputStream aWriter) throws Exception {
    format = aFormat;
    // Built first, so with the counter starting at 0 the catalog takes object number 1.
    catalog = new Catalog(this);
    pages = new Pages(catalog);
    info = new Info(this);
    writer = aWriter;
  }

  // ******************************
  // **       Management          **
  // ******************************

  public final void addDictionary(Dictionary aDictionary) {
    dictionaryMap.put(aDictionary.getIdentifier(), aDictionary);
  }

  // ******************************
  // **      Accessors             **
  // ******************************

  public final Format getFormat() {
    return format;
  }

  @Override
  public final Info getInfo() {
    return info;
  }

  public String getDefaultFontName() {
    return FontData.DEFAULT_FONT.getFontName();
  }

  public int getDefaultFontSize() {
    return FontData.DEFAULT_FONT_SIZE;
  }

  public IFont getFont(String aFontName, int fontSize, boolean bold, boolean italic) throws Exception {
    FontRootName aRootName = FontRootName.valueOf(aFontName);
    if (aRootName != null) {
      return FontData.getFontData(aRootName, bold, italic);
    }
    else {
      throw new Exception("Unknown font(" + aFontName + ")");
    }
  }

  public final IPage createPage() throws Exception {
    // Replaces the current page; earlier pages stay held by pages.
    currentPage = pages.createPage().getPageContent();
    return currentPage;
  }

  public final IPage getCurrentPage() {
    return currentPage;
  }

  public final ArrayList<Image> getImageList() {
    return imageList;
  }

  public final Catalog getCatalog() {
    return catalog;
  }

  public final Pages getPages() {
    return pages;
  }

  public final int getNextObjectId() {
    // Pre-increment means the first number handed out is 1, which leaves 0 for the free head entry
    // of the xref table.
    objectId++;
    return objectId;
  }

  // ******************************
  // **       Printers             **
  // ******************************

  public final void printTAB() throws Exception {
    print(Character.toString(Tab));
  }

  public final void printSPACE() throws Exception {
    print(Character.toString(Space));
  }

  public final void printCR() throws Exception {
    print(Character.toString(CarriageReturn));
  }

  public final void printLN() throws Exception {
    print(Character.toString(LineFeed));
  }

  public final void printPERCENT() throws Exception {
    print(Character.toString(Percent));
  }

  /**
   * xref entries end in CR LF, which makes each entry 20 bytes: 10 + 1 + 5 + 1 + 1 + 2.
   */
  public final void printCRLN() throws Exception {
    printCR();
    printLN();
  }

  public final void print(long aValue) throws Exception {
    print(String.valueOf(aValue));
  }

  public final void print(int aValue) throws Exception {
    print(String.valueOf(aValue));
  }

  public final void print(String aValue) throws Exception {
    // ISO-8859-1 gives one byte per character, so the length added to offset matches the
    // characters printed.
    print(aValue.getBytes(ENCODING));
  }

  public final void print(byte[] aValue) throws Exception {
    writer.write(aValue);
    offset = offset + aValue.length;
  }

  public final void addXref() {
    // Records the current offset as the start of the object about to be printed.
    xrefsList.add(offset);
  }

  // ******************************
  // **    Output management     **
  // ******************************

  private void writePDFHeader() throws Exception {
    printPERCENT();
    print("PDF-" + VERSION);
    // A comment line of bytes above 0x7F follows the version line and marks the file as binary
    // for transfer tools.
    print(new byte[] { (byte) LineFeed, (byte) Percent, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80,
        (byte) LineFeed });
  }

  private void writePDFBody() throws Exception {
    // A copy is iterated because mapping hooks can build new dictionaries, which add themselves to
    // the map during the loop. A dictionary added during a pass is not visited by that pass.
    for (Dictionary aDictionary : new ArrayList<Dictionary>(dictionaryMap.values())) {
      aDictionary.startMapping();
    }

    // endMapping runs only after every startMapping has finished, so it can refer to objects that
    // the first pass fills in.
    for (Dictionary aDictionary : new ArrayList<Dictionary>(dictionaryMap.values())) {
      aDictionary.endMapping();
    }

    for (Dictionary aDictionary : dictionaryMap.values()) {
      aDictionary.print();
    }
  }

  private void printXref(long anOffset, int aGeneration, char aFlag) throws Exception {
    print(nf10.format(anOffset) + " " + nf5.format(aGeneration) + " " + aFlag);
    printCRLN();
  }

  private void writeXrefs() throws Exception {
    // Kept for the startxref line in the trailer.
    xrefStart = offset;
    print("xref");
    printLN();
    // The subsection starts at object 0 and counts it plus every recorded object; three objects
    // give "0 4".
    print("0 " + (xrefsList.size() + 1));
    printLN();
    // Object 0 is the head of the free list and uses generation 65535.
    printXref(0, 65535, 'f');
    for (int i = 1; i <= xrefsList.size(); i++) {
      printXref(xrefsList.get(i - 1), 0, 'n');
    }
  }

  private void writePDFTrailer() throws Exception {
    Resources aTrailerResources = new Resources();
    // One more than the object count, matching the size of the xref subsection.
    aTrailerResources.put("/Size", xrefsList.size() + 1);
    aTrailerResources.put("/Root", catalog);
    aTrailerResources.put("/Info", info);

    print("trailer");
    printLN();
    aTrailerResources.printContent(0, this);
    printLN();
    // startxref

    print("startxref");
    printLN();
    // Byte offset of the "xref" keyword, captured in writeXrefs.
    print(xrefStart);
    printLN();

    // %%EOF - end of the file
    printPERCENT();
    printPERCENT();
    print("EOF");

    printCR();
    printLN();
  }

  private void writePDF() throws Exception {
    // The stream is closed at the end of the first call, so a second call could not write anyway.
    if (startedWriting) {
      throw new IllegalStateException("writePDF() can only be called once.");
    }
    startedWriting = true;

    writePDFHeader();
    writePDFBody();
    writeXrefs();
    writePDFTrailer();

    writer.flush();
    // The stream is closed even when the caller supplied it.
    writer.close();
  }

  // ******************************
  // **    Management              **
  // ******************************

  public final void start() throws Exception {
  }

  public final void stop() throws Exception {
    writePDF();
  }
}
