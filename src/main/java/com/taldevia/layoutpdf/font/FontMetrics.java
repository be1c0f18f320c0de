package com.taldevia.layoutpdf.font;

/**
 * The header values of an AFM font file, filled by FontData.loadFontHeader; lengths are in 1/1000
 * of the font size.
 */
public class FontMetrics
{
    String fontName;
    
    String weight;
    
    float italicAngle;
    
    boolean isFixedPitch;
    
    short xMin;
    
    short yMin;
    
    short xMax;
    
    short yMax;
    
    short underlinePosition;
    
    short underlineThickness;
    
    boolean isCustomEncoding;
    
    short capHeight;
    
    short xHeight;
    
    short ascender;
    
    short descender;
    
    short stemH;
    
    short stemV;
    
    /**
     * The PostScript name from the AFM file, e.g. Helvetica-BoldOblique.
     */
    public String getFontName()
    {
        return fontName;
    }
}
