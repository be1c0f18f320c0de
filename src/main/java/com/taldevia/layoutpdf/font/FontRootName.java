/*
 * Names the base font families and maps a family plus its bold and italic flags to the classpath
 * path of its AFM file. Paths take the form fonts/afm/<family in lower case>/<Family><Style>.afm.
 * For example, Helvetica bold italic gives fonts/afm/helvetica/HelveticaBoldItalic.afm.
 */
package com.taldevia.layoutpdf.font;

public enum FontRootName 
{
    Courier,
    Helvetica,
    Times,
    TimesRoman;
    
    public static String buildAFMPath( FontRootName aRootName, boolean isBold, boolean isItalic )
    {
        switch( aRootName )
        {
            // The flags are ignored here, so every style gives
            // fonts/afm/timesroman/TimesRoman.afm.
            case TimesRoman:
                return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + ".afm";
            case Times:
                // Regular Times is the TimesRoman face.
                if ( isBold == false && isItalic == false )
                {
                    // This puts regular Times in the timesroman directory, while its styled
                    // variants resolve under fonts/afm/times/.
                    return buildAFMPath( TimesRoman, false, false );
                }
                if ( isBold == false && isItalic == true)
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + "Italic" + ".afm";
                }
                if ( isBold == true && isItalic == false )
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + "Bold" + ".afm";
                }
                if ( isBold == true && isItalic == true )
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + "BoldItalic" + ".afm";
                }
                break;
            // Covers Courier and Helvetica.
            default:
                if ( isBold == false && isItalic == false )
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + ".afm";
                }
                if ( isBold == false && isItalic == true )
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + "Italic" + ".afm";
                }
                if ( isBold == true && isItalic == false )
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + "Bold" + ".afm";
                }
                if ( isBold == true && isItalic == true )
                {
                    return "fonts/afm/" + aRootName.toString().toLowerCase() + "/" + aRootName.toString() + "BoldItalic" + ".afm";
                }
                break;
        }
        
        // No input reaches this line, because each branch returns for all four flag combinations;
        // a null family throws at the switch instead.
        return null;
    }
}
