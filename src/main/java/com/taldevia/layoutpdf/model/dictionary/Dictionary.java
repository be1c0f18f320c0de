/*
 * A PDF dictionary object whose entries are strings, nested Resources or Arrays, with keyList
 * keeping the order in which keys were first added. Building one registers it with the Document
 * and calls startMapping. Before printing, the Document calls startMapping again and then
 * endMapping on every dictionary, so subclasses fill in entries from those hooks. Printing writes
 * "<<", then one tab-indented "/Key value" line per key, then ">>".
 */
package com.taldevia.layoutpdf.model.dictionary;

import com.taldevia.layoutpdf.model.Data;
import com.taldevia.layoutpdf.model.Document;
import com.taldevia.layoutpdf.model.array.Array;
import com.taldevia.layoutpdf.model.resources.Resources;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/*
 * Dictionary PDF data object
 */
public class Dictionary extends Data {

  // ******************************
  // **        Fields                  **
  // ******************************

  private final ArrayList<String> keyList = new ArrayList<String>();

  private final Hashtable<String, String> stringDictionary = new Hashtable<String, String>();

  private final Hashtable<String, Resources> resourceDictionary = new Hashtable<String, Resources>();

  private final Hashtable<String, Array> arrayDictionary = new Hashtable<String, Array>();

  // ******************************
  // **       Constructors         **
  // ******************************

  protected Dictionary(Document aDocument) throws Exception {
    super(aDocument);
    // Registration comes before startMapping, so this dictionary is in the map ahead of any child
    // dictionaries the hook creates.
    getDocument().addDictionary(this);
    // Runs subclass overrides before the subclass constructor body. writePDFBody calls
    // startMapping again, so overrides must tolerate repeated puts.
    startMapping();
  }

  protected Dictionary(Dictionary aParentDictionary) throws Exception {
    super(aParentDictionary);
    getDocument().addDictionary(this);
    startMapping();
  }

  // ******************************
  // **      Processing            **
  // ******************************

  public void startMapping() throws Exception {
  }

  public void endMapping() throws Exception {
  }

  // ******************************
  // **       Printers              **
  // ******************************

  @Override
  protected void printContent() throws Exception {
    // Header
    getDocument().print("<<");
    getDocument().printLN();

    for (String aKey : keyList) {
      // If a key was put with several value types, the string value wins, then Resources, then
      // Array; the others are kept but not printed.
      if (stringDictionary.containsKey(aKey)) {
        String aValue = stringDictionary.get(aKey);
        getDocument().printTAB();
        getDocument().print("/");
        getDocument().print(aKey);
        getDocument().printSPACE();
        getDocument().print(aValue);
        getDocument().printLN();
      }
      else if (resourceDictionary.containsKey(aKey)) {
        Resources aValue = resourceDictionary.get(aKey);
        getDocument().printTAB();
        getDocument().print("/");
        getDocument().print(aKey);
        getDocument().printLN();
        // Nested Resources start on the line after the key, at indent level 1.
        aValue.printContent(1, getDocument());
        getDocument().printLN();
      }
      else if (arrayDictionary.containsKey(aKey)) {
        Array aValue = arrayDictionary.get(aKey);
        getDocument().printTAB();
        getDocument().print("/");
        getDocument().print(aKey);
        getDocument().printSPACE();
        aValue.printContent(getDocument());
        getDocument().printLN();
      }
    }

    // Footer
    getDocument().print(">>");
    getDocument().printLN();
  }

  // ******************************
  // **      Management            **
  // ******************************
  
  protected void put(String aKey, Boolean aValue) {
    put(aKey, String.valueOf(aValue));
  }

  protected void put(String aKey, Dictionary aValue) {
    // Stores only an indirect reference such as "7 0 R". The referenced dictionary prints as its
    // own object.
    put(aKey, aValue.getStringIdentifier());
  }

  protected void put(String aKey, boolean aValue) {
    put(aKey, String.valueOf(aValue));
  }

  protected void put(String aKey, int aValue) {
    put(aKey, String.valueOf(aValue));
  }

  protected void put(String aKey, String aValue) {
    // Putting a key again replaces its value but keeps its original print position.
    if (!keyList.contains(aKey)) {
      keyList.add(aKey);
    }
    stringDictionary.put(aKey, aValue);
  }

  protected void put(String aKey, Resources aValue) {
    if (!keyList.contains(aKey)) {
      keyList.add(aKey);
    }
    resourceDictionary.put(aKey, aValue);
  }

  protected void put(String aKey, Array aValue) {
    if (!keyList.contains(aKey)) {
      keyList.add(aKey);
    }
    arrayDictionary.put(aKey, aValue);
  }

  // A literal string in parentheses needs its backslashes and parentheses escaped.
  protected static String escape(String aText) {
    // Backslashes are handled first so that the backslashes added before parentheses are not
    // doubled again; "a(b)" becomes "a\(b\)".
    aText = StringUtil.replaceAll(aText, "\\\\", "\\\\\\\\");
    aText = StringUtil.replaceAll(aText, "\\(", "\\\\(");
    aText = StringUtil.replaceAll(aText, "\\)", "\\\\)");
    return aText;
  }

  public String getStringValue(String aKey) {
    // Returns null for keys that hold Resources or Array values, as well as for absent keys.
    return stringDictionary.get(aKey);
  }

  public boolean containsKey(String aKey) {
    return keyList.contains(aKey);
  }
}
