/*
 * Deflates a whole byte array into zlib format through java.util.zip.Deflater, using one shared
 * instance.
 */
package com.taldevia.layoutpdf.encoder;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * zlib deflate, as the FlateDecode filter expects.
 */
public class FlateFilter extends Filter 
{
    public static final FlateFilter FILTER = new FlateFilter();
    
    private FlateFilter() 
    {
    }
    
    @Override
    public byte[] encode( byte[] data ) 
    {
        Deflater aDeflater = new Deflater();
        aDeflater.setInput( data );
        // Marking the input complete lets finished() turn true once all output is drained; without
        // it the loop would not end.
        aDeflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[ 4096 ];
        while ( !aDeflater.finished() )
        {
            out.write( buffer, 0, aDeflater.deflate( buffer ) );
        }
        // end() frees the native zlib memory now rather than at garbage collection.
        aDeflater.end();
        return out.toByteArray();
    }
}
