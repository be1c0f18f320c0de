/*
 * Drives Document into an in-memory stream, then parses the result with pdfbox to check page
 * sizes, info strings, cross-reference offsets, content operators, image round trips, font choice
 * and widths. Each test builds pages, calls write() and inspects either pdfbox's model or the raw
 * page content. Positions are given from the top, so on A4 (842 points high) a y of 100 appears as
 * 742 in the stream.
 */
package com.taldevia.layoutpdf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.model.format.Format;
import com.taldevia.layout.model.image.ImageData;
import com.taldevia.layoutpdf.font.FontData;
import com.taldevia.layoutpdf.font.FontRootName;
import com.taldevia.layoutpdf.model.dictionary.page.PageContent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DocumentTest
{
    /**
     * Collects the whole PDF, which write() reads back once stop() has finished.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Document document;

    private PDDocument pdf;

    @Before
    public void setUp() throws Exception
    {
        document = new Document( Format.A4, out );
    }

    @After
    public void tearDown() throws Exception
    {
        // pdf stays null when a test fails before write(), so only a loaded document is closed.
        if ( pdf != null )
        {
            pdf.close();
        }
    }

    /**
     * stop() writes the file's end, so it must come before parsing; a second write() would call
     * stop() again, which throws.
     */
    private PDDocument write() throws Exception
    {
        document.stop();
        pdf = Loader.loadPDF( out.toByteArray() );
        return pdf;
    }

    /**
     * ISO-8859-1 maps each byte to one char, so operators compare as plain text whatever bytes the
     * stream holds.
     */
    private static String content( PDPage aPage ) throws Exception
    {
        InputStream anInput = aPage.getContents();
        ByteArrayOutputStream aBuffer = new ByteArrayOutputStream();
        int aByte;
        while ( ( aByte = anInput.read() ) != -1 )
        {
            aBuffer.write( aByte );
        }
        return new String( aBuffer.toByteArray(), "ISO-8859-1" );
    }

    @Test
    public void stopWritesPagesInfoAndCrossReferencesOnce() throws Exception
    {
        // The parenthesis and backslash must survive string escaping in the info dictionary.
        document.getInfo().setTitle( "A (title" );
        document.getInfo().setAuthor( "An author" );
        document.getInfo().setCreator( "C:\\test" );
        document.createPage();
        document.createPage();
        write();

        assertEquals( 2, pdf.getNumberOfPages() );
        assertEquals( 595, pdf.getPage( 1 ).getMediaBox().getWidth(), 0 );
        assertEquals( 842, pdf.getPage( 1 ).getMediaBox().getHeight(), 0 );
        PDDocumentInformation anInfo = pdf.getDocumentInformation();
        assertEquals( "A (title", anInfo.getTitle() );
        assertEquals( "An author", anInfo.getAuthor() );
        assertEquals( "C:\\test", anInfo.getCreator() );

        // pdfbox rebuilds a broken cross-reference table silently, so the offsets are read here.
        String aFile = new String( out.toByteArray(), "ISO-8859-1" );
        // The number after startxref is the table's byte offset; for example,
        // "startxref\n1234\n%%EOF" gives 1234.
        int xref = Integer.parseInt( aFile.substring( aFile.lastIndexOf( "startxref" ) + 9 ).trim().split( "\\s+" )[ 0 ] );
        String[] aLineList = aFile.substring( xref ).split( "\r?\n" );
        assertEquals( "xref", aLineList[ 0 ] );
        // The subsection header reads "0 N", so the second number is the entry count, free entry 0
        // included.
        int count = Integer.parseInt( aLineList[ 1 ].split( " " )[ 1 ] );
        assertTrue( count > 5 );
        // Entry 0 heads the free list, so the checks start at 1; each entry begins with a
        // ten-digit offset that must land on that object's header.
        for ( int i = 1; i < count; i++ )
        {
            int offset = Integer.parseInt( aLineList[ 2 + i ].substring( 0, 10 ) );
            assertTrue( "object " + i, aFile.startsWith( i + " 0 obj", offset ) );
        }

        try
        {
            // stop() runs only once: a second call must throw IllegalStateException.
            document.stop();
            fail( "a second stop() must throw" );
        }
        catch ( IllegalStateException expected )
        {
        }
    }

    @Test
    public void textIsEscapedEncodedAndBlackByDefault() throws Exception
    {
        PageContent aPage = (PageContent) document.createPage();
        IFont aFont = document.getFont( "Helvetica", 12, false, false );
        // A null colour must come out as black (0.0 g); é, ü and € exercise the font encoding,
        // while the parentheses and the backslash exercise text escaping.
        aPage.addText( 50, 100, "Prix (TTC) : é ü € C:\\test", aFont, 12, null );
        aPage.addText( 50, 130, "orange", aFont, 12, "#FF8000" );
        write();

        assertTrue( new PDFTextStripper().getText( pdf ).contains( "Prix (TTC) : é ü € C:\\test" ) );
        String aContent = content( pdf.getPage( 0 ) );
        // A y of 100 from the top gives 842 - 100 = 742, and the font identifier is written as it
        // is, slash included.
        assertTrue( aContent, aContent.contains( "BT\n0.0 g\n" + aFont.getFontIdentifier() + " 12 Tf\n50 742 Td\n" ) );
        // #FF8000 becomes 255/255, 128/255 and 0/255, printed as Java doubles.
        assertTrue( aContent, aContent.contains( "1.0 0.5019607843137255 0.0 rg\n" ) );
    }

    @Test
    public void rectanglesAndLinesGiveTheirOperators() throws Exception
    {
        PageContent aPage = (PageContent) document.createPage();
        aPage.addRectangle( 10, 20, 100, 50, "#FF0000", "#00FF00" );
        aPage.addRectangle( 10, 100, 100, 50, "", "#808080" );
        aPage.addLine( 10, 200, 110, 200, "#0000FF" );
        write();

        // The bordered rectangle is stroked, then filled as an inset one point smaller on each
        // side (11, 821, 98, -48); an empty border leaves only the fill, and grey uses the
        // one-value g operator. Heights are negative because y is the flipped top edge.
        assertEquals( "q\n1.0 0.0 0.0 RG\n10 822 100 -50 re\nS\n0.0 1.0 0.0 rg\n11 821 98 -48 re\nf\nQ\n"
                + "q\n0.5019607843137255 g\n10 742 100 -50 re\nf\nQ\n"
                + "q\n0.0 0.0 1.0 RG\n10 642 m\n110 642 l\nh\nS\nQ\n", content( pdf.getPage( 0 ) ) );
    }

    @Test
    public void imagesDecodeBackToTheirPixels() throws Exception
    {
        // The black pixels start with an all-zero group, which ASCII85 writes as z.
        BufferedImage anImage = new BufferedImage( 3, 2, BufferedImage.TYPE_INT_RGB );
        anImage.setRGB( 2, 0, 0xFF8000 );
        anImage.setRGB( 0, 1, 0x123456 );
        anImage.setRGB( 1, 1, 0xFFFFFF );
        anImage.setRGB( 2, 1, 0x00FF7F );
        PageContent aPage = (PageContent) document.createPage();
        // The same image goes through a two-filter chain and through the abbreviated ASCII85 name
        // alone, so both decode paths are compared pixel by pixel.
        aPage.addImage( 10, 10, 30, 20, new ImageData( anImage ), new String[] { "FlateDecode", "ASCII85Decode" } );
        aPage.addImage( 50, 10, 30, 20, new ImageData( anImage ), new String[] { "A85" } );
        write();

        PDResources aResources = pdf.getPage( 0 ).getResources();
        List<COSName> aNameList = new ArrayList<COSName>();
        for ( COSName aName : aResources.getXObjectNames() )
        {
            aNameList.add( aName );
        }
        assertEquals( 2, aNameList.size() );
        for ( COSName aName : aNameList )
        {
            // Each XObject must be painted with Do, not only listed in the resources.
            assertTrue( content( pdf.getPage( 0 ) ).contains( "/" + aName.getName() + " Do" ) );
            BufferedImage aDecoded = ( (PDImageXObject) aResources.getXObject( aName ) ).getImage();
            for ( int y = 0; y < 2; y++ )
            {
                for ( int x = 0; x < 3; x++ )
                {
                    // Alpha is masked off, since getRGB on TYPE_INT_RGB returns it set.
                    assertEquals( aName + " " + x + "," + y, anImage.getRGB( x, y ) & 0xFFFFFF, aDecoded.getRGB( x, y ) & 0xFFFFFF );
                }
            }
        }
    }

    @Test
    public void fontsPickTheStyleTheirWidthsAndRejectUnknownNames() throws Exception
    {
        // The order follows the bold and italic flags of the four calls below: plain, italic,
        // bold, bold italic.
        String[] aBaseFontList = { "Helvetica", "Helvetica-Oblique", "Helvetica-Bold", "Helvetica-BoldOblique" };
        IFont[] aFontList = { document.getFont( "Helvetica", 10, false, false ), document.getFont( "Helvetica", 10, false, true ),
                document.getFont( "Helvetica", 10, true, false ), document.getFont( "Helvetica", 10, true, true ) };
        document.createPage();
        write();

        PDResources aResources = pdf.getPage( 0 ).getResources();
        for ( int i = 0; i < aFontList.length; i++ )
        {
            // Identifiers start with a slash, which is dropped to get the resource name.
            COSName aName = COSName.getPDFName( aFontList[ i ].getFontIdentifier().substring( 1 ) );
            assertEquals( aBaseFontList[ i ], aResources.getFont( aName ).getName() );
        }
        // Encoded glyph, glyph found through its name only, and a character with no glyph.
        assertEquals( 6.67, aFontList[ 0 ].getWidth( 'A', 10 ), 1e-9 );
        // Widths are AFM units over 1000 times the size, so 556 at size 10 gives 5.56.
        assertEquals( 5.56, aFontList[ 0 ].getWidth( 'é', 10 ), 1e-9 );
        // Oslash sits in slot 233, the Unicode value of the unencoded eacute.
        assertEquals( 7.78, aFontList[ 0 ].getWidth( 'Ø', 10 ), 1e-9 );
        // A character with no glyph counts as zero width rather than throwing.
        assertEquals( 0, aFontList[ 0 ].getWidth( '\u4e00', 10 ), 0 );
        // Regular Times is Times-Roman, not Times-Bold (5.00).
        assertEquals( 4.44, document.getFont( "Times", 10, false, false ).getWidth( 'a', 10 ), 1e-9 );
        try
        {
            // Any exception type passes, so this only checks that an unknown name is refused.
            document.getFont( "Garamond", 10, false, false );
            fail( "an unknown font must throw" );
        }
        catch ( Exception expected )
        {
        }
    }

    @Test
    public void fontGridDrawsEachRootFontName() throws Exception
    {
        ( (PageContent) document.createPage() ).displayFontGrid();
        write();

        // The grid gives one text line per root name, in enum order; splitting on newlines
        // together with the whitespace around them keeps blank padding out of the lines.
        String[] aLineList = new PDFTextStripper().getText( pdf ).trim().split( "\\s*\n\\s*" );
        assertEquals( FontRootName.values().length, aLineList.length );
        for ( int i = 0; i < aLineList.length; i++ )
        {
            FontRootName aRootName = FontRootName.values()[ i ];
            // Each line is the regular face's PostScript name, and once its hyphens are removed it
            // begins with the enum constant's name.
            assertEquals( FontData.getFontData( aRootName, false, false ).getMetrics().getFontName(), aLineList[ i ] );
            assertTrue( aLineList[ i ], aLineList[ i ].replace( "-", "" ).startsWith( aRootName.toString() ) );
        }
    }
}
