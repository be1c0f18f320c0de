// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.document.info;

import java.util.Date;

public interface IInfo
{
    void setTitle( String aTitle );

    void setAuthor( String anAuthor );

    void setCreator( String aCreator );

    void setCreated( Date aDate );
}
