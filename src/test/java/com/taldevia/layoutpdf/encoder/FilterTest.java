/*
 * Checks ASCII85 output for whole, all-zero and short groups, and checks that Filter.get maps full
 * and abbreviated filter names to the shared instances and returns null for an unsupported one.
 */
package com.taldevia.layoutpdf.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FilterTest
{
    private static String ascii85( byte[] data )
    {
        return new String( ASCII85Filter.FILTER.encode( data ) );
    }

    @Test
    public void ascii85EncodesGroupsZerosAndAShortLastGroup()
    {
        assertEquals( "9jqo^~>", ascii85( "Man ".getBytes() ) );
        assertEquals( "z~>", ascii85( new byte[ 4 ] ) );
        // Six bytes give one full group of five characters, then a two-byte group that is padded
        // with zeros and cut to three characters.
        assertEquals( "9jqo^9jn~>", ascii85( "Man Ma".getBytes() ) );
        // A short group of zeros is written out, not as z.
        assertEquals( "!!~>", ascii85( new byte[ 1 ] ) );
    }

    @Test
    public void getTakesFullAndAbbreviatedNames() throws Exception
    {
        assertSame( FlateFilter.FILTER, Filter.get( "FlateDecode" ) );
        assertSame( FlateFilter.FILTER, Filter.get( "Fl" ) );
        assertSame( ASCII85Filter.FILTER, Filter.get( "ASCII85Decode" ) );
        assertSame( ASCII85Filter.FILTER, Filter.get( "A85" ) );
        assertNull( Filter.get( "DCTDecode" ) );
    }
}
