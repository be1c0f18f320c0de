// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.image;

import java.awt.image.BufferedImage;

/**
 * An image as raw 8-bit RGB samples, rows from the top.
 */
public class ImageData
{
    private final int width;

    private final int height;

    private final byte[] pdfData;

    public ImageData( BufferedImage anImage )
    {
        width = anImage.getWidth();
        height = anImage.getHeight();
        pdfData = new byte[ width * height * 3 ];
        int i = 0;
        for ( int y = 0; y < height; y++ )
        {
            for ( int x = 0; x < width; x++ )
            {
                int rgb = anImage.getRGB( x, y );
                pdfData[ i++ ] = (byte) ( rgb >> 16 );
                pdfData[ i++ ] = (byte) ( rgb >> 8 );
                pdfData[ i++ ] = (byte) rgb;
            }
        }
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public byte[] getPDFData()
    {
        return pdfData;
    }
}
