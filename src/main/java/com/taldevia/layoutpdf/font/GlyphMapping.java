package com.taldevia.layoutpdf.font;

import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

/**
 * Glyph names of AFM files to Unicode code points, through the Adobe glyph list.
 */
public class GlyphMapping
{
    /**
     * Returns the first code point of the glyph's Unicode text, e.g. 233 for eacute, or null for a
     * name that the list does not know.
     */
    public static Integer nameToCode( String aGlyphName )
    {
        String aText = GlyphList.getAdobeGlyphList().toUnicode( aGlyphName );
        return aText == null ? null : Integer.valueOf( aText.codePointAt( 0 ) );
    }
}
