package com.taldevia.layoutpdf.encoder;

import java.io.ByteArrayOutputStream;

/**
 * ASCII base-85, as the ASCII85Decode filter expects: each group of four bytes becomes five
 * characters from '!' to 'u', an all-zero group becomes 'z', a last group of n bytes is padded
 * with zeros and written with n + 1 characters, and "~>" ends the data.
 */
public class ASCII85Filter extends Filter 
{
    public static final ASCII85Filter FILTER = new ASCII85Filter();
    
    private ASCII85Filter() 
    {
    }
    
    @Override
    public byte[] encode( byte[] data ) 
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for ( int i = 0; i < data.length; i += 4 )
        {
            int count = Math.min( 4, data.length - i );
            long group = 0;
            for ( int j = 0; j < 4; j++ )
            {
                group = ( group << 8 ) | ( j < count ? data[ i + j ] & 0xFF : 0 );
            }
            if ( group == 0 && count == 4 )
            {
                out.write( 'z' );
                continue;
            }
            char[] digits = new char[ 5 ];
            for ( int j = 4; j >= 0; j-- )
            {
                digits[ j ] = (char) ( '!' + group % 85 );
                group /= 85;
            }
            for ( int j = 0; j <= count; j++ )
            {
                out.write( digits[ j ] );
            }
        }
        out.write( '~' );
        out.write( '>' );
        return out.toByteArray();
    }
}
