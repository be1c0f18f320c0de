// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.document.page;

import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.model.image.ImageData;

/**
 * A page to draw on; coordinates are in points from the top left corner.
 */
public interface IPage
{
    void addText( int x, int y, String aText, IFont aFont, int fontSize, String aColor ) throws Exception;

    void addRectangle( int x, int y, int aWidth, int aHeight, String aBorderColor, String aFillColor ) throws Exception;

    void addLine( int aX1, int aY1, int aX2, int aY2, String aColor ) throws Exception;

    void addImage( int x, int y, int aWidth, int aHeight, ImageData data, String[] aFilters ) throws Exception;
}
