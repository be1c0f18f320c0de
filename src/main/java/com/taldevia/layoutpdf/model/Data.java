/*
 * Wraps one numbered PDF indirect object. Construction takes the next object number from the
 * owning Document. print() writes the subclass body between an "N 0 obj" line and an "endobj"
 * line, and records the starting byte offset first so the cross-reference table can point at the
 * object.
 */
package com.taldevia.layoutpdf.model;

/*
 * PDF data object to print
 */
public abstract class Data {

  // ******************************
  // **     Fields          **
  // ******************************

  private final int identifier;

  private final Document document;

  // ******************************
  // **        Constructors            **
  // ******************************

  protected Data(Document aDocument) {
    document = aDocument;
    // Numbers come from a counter shared by the whole document, so objects are numbered 1, 2, 3
    // and so on in the order they are built.
    identifier = document.getNextObjectId();
  }

  protected Data(Data aParentData) {
    this(aParentData.getDocument());
  }

  // ******************************
  // **          Accessors               **
  // ******************************

  public final int getIdentifier() {
    return identifier;
  }

  public final String getStringIdentifier() {
    // Indirect reference form with generation 0; object 7 gives "7 0 R".
    return identifier + " 0 R";
  }

  public final Document getDocument() {
    return document;
  }

  // ******************************
  // **          Printers                **
  // ******************************

  public final void print() throws Exception {
    start();
    printContent();
    end();
  }

  protected abstract void printContent() throws Exception;

  private final void start() throws Exception {
    // The offset is taken before any byte of the object is written. The xref table treats entry i
    // as object i, so objects must be printed in ascending identifier order.
    document.addXref();
    document.print(identifier);
    document.print(" 0 obj");
    document.printLN();
  }

  private final void end() throws Exception {
    document.print("endobj");
    document.printLN();
  }
}
