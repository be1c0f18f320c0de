// Stand-in for the maker's utility library (com.taldevia.util), which is not available: only the
// members that layoutpdf calls.
package com.taldevia.util.file;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil
{
    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    public static String getContent( InputStream anInput ) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[ 4096 ];
            int count;
            while ( ( count = anInput.read( buffer ) ) != -1 )
            {
                out.write( buffer, 0, count );
            }
            return new String( out.toByteArray(), "UTF-8" );
        }
        finally
        {
            anInput.close();
        }
    }
}
