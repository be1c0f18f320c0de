/*
 * Holds PDF array elements as preformatted strings and prints them inside square brackets, joined
 * by Util.formatAsString with a space separator. For example, 0, 0, 612, 792 prints as "[0 0 612
 * 792]".
 */
package com.taldevia.layoutpdf.model.array;

import com.taldevia.layoutpdf.model.Document;
import com.taldevia.util.Util;

import java.util.ArrayList;

/*
 * Array resource object
 */
public class Array {

  // ******************************
  // **      Fields                 **
  // ******************************

  private final ArrayList<String> valueList = new ArrayList<String>();

  // ******************************
  // **        Constructors           **
  // ******************************

  public Array() {
  }
  
  public Array(int... aValueList) {
    for (int aValue: aValueList) {
      add(aValue);
    }
  }
  
  /**
   * Strings are stored as given, so the caller must supply name slashes or "N 0 R" reference
   * forms.
   */
  public Array(String... aValueList) {
    for (String aValue: aValueList) {
      add(aValue);
    }
  }
  

  // ******************************
  // **        Printers            **
  // ******************************

  public void printContent(Document aDocument) throws Exception {
    aDocument.print("[");
    aDocument.print(Util.formatAsString(valueList, Document.Space));
    aDocument.print("]");
  }

  // ******************************
  // **     Management         **
  // ******************************

  public void add(int aValue) {
    // Integers are turned into text as they are added.
    add(String.valueOf(aValue));
  }
  
  public void add(String aValue) {
    valueList.add(aValue);
  }
}
