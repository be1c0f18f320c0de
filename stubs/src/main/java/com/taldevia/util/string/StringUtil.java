// Stand-in for the maker's utility library (com.taldevia.util), which is not available: only the
// members that layoutpdf calls.
package com.taldevia.util.string;

public class StringUtil
{
    /**
     * Regular-expression semantics, as String.replaceAll.
     */
    public static String replaceAll( String aText, String aRegex, String aReplacement )
    {
        return aText.replaceAll( aRegex, aReplacement );
    }
}
