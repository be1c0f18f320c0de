// Stand-in for the layout engine (com.taldevia.layout), which is not available. It reads a small
// layout vocabulary and draws it as given, with no flow, page breaks or other elements:
//   <document title author creator>  holds the pages
//   <page>                            a new page
//   <text x y font size bold italic color width>content</text>, wrapped at spaces when width is given
//   <rect x y width height border fill/>
//   <line x1 y1 x2 y2 color/>
//   <image x y width height src filters/>  src is a class-path resource name
// Coordinates are in points from the top left corner of the page.
package com.taldevia.layout;

import com.taldevia.layout.model.document.IDocument;
import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.model.document.info.IInfo;
import com.taldevia.layout.model.document.page.IPage;
import com.taldevia.layout.model.image.ImageData;
import com.taldevia.layout.model.xml.container.document.XMLDocument;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LayoutProcessor
{
    public static void process( XMLDocument aLayout, IDocument aDocument ) throws Exception
    {
        Element aRoot = aLayout.getRootElement();
        aDocument.start();
        IInfo anInfo = aDocument.getInfo();
        if ( aRoot.hasAttribute( "title" ) )
        {
            anInfo.setTitle( aRoot.getAttribute( "title" ) );
        }
        if ( aRoot.hasAttribute( "author" ) )
        {
            anInfo.setAuthor( aRoot.getAttribute( "author" ) );
        }
        if ( aRoot.hasAttribute( "creator" ) )
        {
            anInfo.setCreator( aRoot.getAttribute( "creator" ) );
        }
        anInfo.setCreated( new Date() );
        for ( Element aPage : getChildren( aRoot ) )
        {
            if ( aPage.getTagName().equals( "page" ) )
            {
                aDocument.createPage();
                for ( Element anElement : getChildren( aPage ) )
                {
                    draw( anElement, aDocument.getCurrentPage(), aDocument );
                }
            }
        }
        aDocument.stop();
    }

    private static void draw( Element anElement, IPage aPage, IDocument aDocument ) throws Exception
    {
        String aName = anElement.getTagName();
        if ( aName.equals( "text" ) )
        {
            String aFontName = anElement.hasAttribute( "font" ) ? anElement.getAttribute( "font" ) : aDocument.getDefaultFontName();
            int size = anElement.hasAttribute( "size" ) ? getInt( anElement, "size" ) : aDocument.getDefaultFontSize();
            IFont aFont = aDocument.getFont( aFontName, size, getBoolean( anElement, "bold" ), getBoolean( anElement, "italic" ) );
            String aText = anElement.getTextContent().trim().replaceAll( "\\s+", " " );
            List<String> aLineList = new ArrayList<String>();
            if ( anElement.hasAttribute( "width" ) )
            {
                breakLines( aText, aFont, size, getInt( anElement, "width" ), aLineList );
            }
            else
            {
                aLineList.add( aText );
            }
            for ( int k = 0; k < aLineList.size(); k++ )
            {
                int y = (int) Math.round( getInt( anElement, "y" ) + k * aFont.getHeight( size ) );
                aPage.addText( getInt( anElement, "x" ), y, aLineList.get( k ), aFont, size, anElement.getAttribute( "color" ) );
            }
        }
        else if ( aName.equals( "rect" ) )
        {
            aPage.addRectangle( getInt( anElement, "x" ), getInt( anElement, "y" ), getInt( anElement, "width" ), getInt( anElement, "height" ), anElement.getAttribute( "border" ), anElement.getAttribute( "fill" ) );
        }
        else if ( aName.equals( "line" ) )
        {
            aPage.addLine( getInt( anElement, "x1" ), getInt( anElement, "y1" ), getInt( anElement, "x2" ), getInt( anElement, "y2" ), anElement.getAttribute( "color" ) );
        }
        else if ( aName.equals( "image" ) )
        {
            InputStream anInput = LayoutProcessor.class.getClassLoader().getResourceAsStream( anElement.getAttribute( "src" ) );
            ImageData aData;
            try
            {
                aData = new ImageData( ImageIO.read( anInput ) );
            }
            finally
            {
                anInput.close();
            }
            String[] aFilterList = anElement.hasAttribute( "filters" ) ? anElement.getAttribute( "filters" ).trim().split( "\\s+" ) : null;
            aPage.addImage( getInt( anElement, "x" ), getInt( anElement, "y" ), getInt( anElement, "width" ), getInt( anElement, "height" ), aData, aFilterList );
        }
    }

    /**
     * Breaks the text at spaces into lines no wider than the given width; a word wider than that
     * stands on a line of its own.
     */
    private static void breakLines( String aText, IFont aFont, int size, int aWidth, List<String> aLineList ) throws Exception
    {
        String aLine = "";
        for ( String aWord : aText.split( " " ) )
        {
            String aCandidate = aLine.isEmpty() ? aWord : aLine + " " + aWord;
            if ( !aLine.isEmpty() && measure( aCandidate, aFont, size ) > aWidth )
            {
                aLineList.add( aLine );
                aCandidate = aWord;
            }
            aLine = aCandidate;
        }
        aLineList.add( aLine );
    }

    private static double measure( String aText, IFont aFont, int size ) throws Exception
    {
        double width = 0;
        for ( char aChar : aText.toCharArray() )
        {
            width += aFont.getWidth( aChar, size );
        }
        return width;
    }

    private static List<Element> getChildren( Element aParent )
    {
        List<Element> aChildList = new ArrayList<Element>();
        for ( Node aNode = aParent.getFirstChild(); aNode != null; aNode = aNode.getNextSibling() )
        {
            if ( aNode instanceof Element )
            {
                aChildList.add( (Element) aNode );
            }
        }
        return aChildList;
    }

    private static int getInt( Element anElement, String anAttribute )
    {
        return Integer.parseInt( anElement.getAttribute( anAttribute ).trim() );
    }

    private static boolean getBoolean( Element anElement, String anAttribute )
    {
        return Boolean.parseBoolean( anElement.getAttribute( anAttribute ) );
    }
}
