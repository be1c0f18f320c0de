// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.document.font;

public interface IFont
{
    String getFontIdentifier();

    double getWidth( char aChar, int fontSize ) throws Exception;

    double getHeight( int fontSize ) throws Exception;
}
