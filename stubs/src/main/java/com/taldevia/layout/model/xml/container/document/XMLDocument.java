// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.model.xml.container.document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * A layout XML, parsed with the JDK's DOM.
 */
public class XMLDocument
{
    private final Element rootElement;

    public XMLDocument( InputStream anInput ) throws Exception
    {
        try
        {
            rootElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( anInput ).getDocumentElement();
        }
        finally
        {
            anInput.close();
        }
    }

    public Element getRootElement()
    {
        return rootElement;
    }
}
