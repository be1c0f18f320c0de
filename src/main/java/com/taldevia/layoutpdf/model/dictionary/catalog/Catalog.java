/*
 * Builds the document catalog. It sets the type entry, creates a ViewerPreferences dictionary that
 * asks viewers to show the document title, and adds the Pages reference during endMapping.
 */
package com.taldevia.layoutpdf.model.dictionary.catalog;

import com.taldevia.layoutpdf.model.Document;
import com.taldevia.layoutpdf.model.dictionary.Dictionary;

/*
 * Catalog dictionary PDF data object
 */
public class Catalog extends Dictionary {

  // ******************************
  // **       Constructors        **
  // ******************************

  public Catalog(Document aDocument) throws Exception {
    super(aDocument);
    put("Type", "/Catalog");

    // The override runs from the Dictionary constructor and again while the body is written; the
    // repeated put overwrites the same key.
    Dictionary aViewerPreferences = new Dictionary(this) {
      @Override
      public void startMapping() throws Exception {
        super.startMapping();
        put("DisplayDocTitle", true);
      }
    };
    put("ViewerPreferences", aViewerPreferences);
  }

  // ******************************
  // **      Processing          **
  // ******************************

  @Override
  public void endMapping() throws Exception {
    super.endMapping();
    // Deferred to this point because the Document constructor creates Pages after the Catalog, so
    // getPages() would still return null in the Catalog constructor.
    put("Pages", getDocument().getPages());
  }
}
