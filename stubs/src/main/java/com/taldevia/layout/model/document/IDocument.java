// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.document;

import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.model.document.info.IInfo;
import com.taldevia.layout.model.document.page.IPage;

/**
 * The output document that the engine lays a layout out into.
 */
public interface IDocument
{
    IInfo getInfo();

    String getDefaultFontName();

    int getDefaultFontSize();

    IFont getFont( String aFontName, int fontSize, boolean bold, boolean italic ) throws Exception;

    IPage createPage() throws Exception;

    IPage getCurrentPage();

    void start() throws Exception;

    void stop() throws Exception;
}
