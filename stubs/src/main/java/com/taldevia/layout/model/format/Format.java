// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.format;

/**
 * A page size in points.
 */
public class Format
{
    public static final Format A4 = new Format( 595, 842 );

    private final int width;

    private final int height;

    private Format( int aWidth, int aHeight )
    {
        width = aWidth;
        height = aHeight;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}
