/*
 * Holds a dictionary whose values are either plain strings or nested Resources, and writes it as
 * an indented << >> block through the Document print methods. Keys come out in the order they were
 * first added. A nested block is written by calling printContent again one level deeper. Every
 * typed put overload ends up storing a string.
 */
package com.taldevia.layoutpdf.model.resources;

import com.taldevia.layoutpdf.model.Document;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;
import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.Hashtable;

public class Resources {

	/**
	 * Sets the print order and records each key once; the two hashtables hold the values.
	 */
	private final ArrayList<String> keyList = new ArrayList<String>();
	private final Hashtable<String, String> stringDictionary = new Hashtable<String, String>();
	private final Hashtable<String, Resources> resourceDictionary = new Hashtable<String, Resources>();

	/**
	 * indentLevel is the nesting depth, and entries get one more tab than their braces. No newline
	 * follows ">>", so the caller writes it.
	 */
	public void printContent(final int indentLevel, final Document aDocument) throws Exception {

		for (int i = 0; i < indentLevel; i++) {
			aDocument.printTAB();
		}

		aDocument.print("<<");
		aDocument.printLN();

		for (String aKey : keyList) {

			// If the same key was stored both as a string and as a nested Resources, the string
			// value is the one printed.
			if (stringDictionary.containsKey(aKey)) {

				final String aValue = stringDictionary.get(aKey);

				for (int i = 0; i < indentLevel + 1; i++) {
					aDocument.printTAB();
				}

				aDocument.print(aKey);
				aDocument.printSPACE();
				aDocument.print(aValue);
				aDocument.printLN();

			} else if (resourceDictionary.containsKey(aKey)) {

				final Resources aValue = resourceDictionary.get(aKey);

				for (int i = 0; i < indentLevel + 1; i++) {
					aDocument.printTAB();
				}

				aDocument.print(aKey);
				// The key goes on its own line and the nested block follows one level deeper; the
				// nested call writes no trailing newline, so one is added here.
				aDocument.printLN();
				aValue.printContent(indentLevel + 1, aDocument);
				aDocument.printLN();

			}

		}

		for (int i = 0; i < indentLevel; i++) {
			aDocument.printTAB();
		}

		aDocument.print(">>");

	}

	public void put(final String aKey, final Dictionary aValue) {
		put(aKey, aValue.getStringIdentifier());
	}

	public void put(final String aKey, final boolean aValue) {
		put(aKey, String.valueOf(aValue));
	}

	public void put(final String aKey, final int aValue) {
		put(aKey, String.valueOf(aValue));
	}

	/**
	 * Putting a key again replaces its value but keeps the key's first position in the output.
	 */
	public void put(final String aKey, final String aValue) {

		if (!keyList.contains(aKey))
			keyList.add(aKey);

		stringDictionary.put(aKey, aValue);

	}

	public void put(final String aKey, final Resources aValue) {

		// A nested Resources is only stored when its hasData check passes; otherwise the call
		// changes nothing.
		if (aValue.hasData()) {

			if (!keyList.contains(aKey))
				keyList.add(aKey);

			resourceDictionary.put(aKey, aValue);

		}

	}

	private boolean hasData() {
		return !Util.isEmptyOrNull(keyList);
	}

}
