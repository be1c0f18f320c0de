// Stand-in for the maker's utility library (com.taldevia.util), which is not available: only the
// members that layoutpdf calls.
package com.taldevia.util;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Util
{
    public static boolean isEmptyOrNull( String aText )
    {
        return aText == null || aText.isEmpty();
    }

    public static boolean isEmptyOrNull( Object[] anArray )
    {
        return anArray == null || anArray.length == 0;
    }

    public static boolean isEmptyOrNull( Collection<?> aCollection )
    {
        return aCollection == null || aCollection.isEmpty();
    }

    /**
     * The values in iteration order, joined by the separator.
     */
    public static String formatAsString( Collection<?> aCollection, char aSeparator )
    {
        StringBuilder buffer = new StringBuilder();
        for ( Object aValue : aCollection )
        {
            if ( buffer.length() > 0 )
            {
                buffer.append( aSeparator );
            }
            buffer.append( aValue );
        }
        return buffer.toString();
    }

    /**
     * One key/value pair a line; the key ends at the first key/value separator, both sides are
     * trimmed, and lines without a separator are skipped.
     */
    public static Map<String, String> parseAsStringMap( String aText, char aLineSeparator, char aKeyValueSeparator )
    {
        Map<String, String> aMap = new LinkedHashMap<String, String>();
        for ( String aLine : aText.split( String.valueOf( aLineSeparator ) ) )
        {
            int index = aLine.indexOf( aKeyValueSeparator );
            if ( index >= 0 )
            {
                aMap.put( aLine.substring( 0, index ).trim(), aLine.substring( index + 1 ).trim() );
            }
        }
        return aMap;
    }
}
