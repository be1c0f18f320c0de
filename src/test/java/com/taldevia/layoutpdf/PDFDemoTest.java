/*
 * Runs the demo's main end to end, then reopens its output with pdfbox to check that it has two
 * pages, that several accented and euro-sign phrases survive text extraction, and that the first
 * page carries an image resource.
 */
package com.taldevia.layoutpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

public class PDFDemoTest
{
    @Test
    public void mainWritesTheTwoPageCV() throws Exception
    {
        // PDFDemo writes to a fixed name, which on Linux is a file of that name in the working
        // directory.
        File aFile = new File( "C:\\test\\xml_CV_Default.pdf" );
        // Deleting first means a file left over from an earlier run cannot make the test pass;
        // both deletes just return false when no file exists.
        aFile.delete();
        try
        {
            PDFDemo.main( new String[ 0 ] );
            PDDocument aPDF = Loader.loadPDF( aFile );
            try
            {
                assertEquals( 2, aPDF.getNumberOfPages() );
                String aText = new PDFTextStripper().getText( aPDF );
                assertTrue( aText, aText.contains( "Hélène Dupré" ) );
                assertTrue( aText, aText.contains( "Genève (CH)" ) );
                assertTrue( aText, aText.contains( "650 € / jour" ) );
                assertTrue( aText, aText.contains( "References on request." ) );
                // The first page must name at least one XObject, the image it draws.
                assertTrue( aPDF.getPage( 0 ).getResources().getXObjectNames().iterator().hasNext() );
            }
            finally
            {
                aPDF.close();
            }
        }
        finally
        {
            aFile.delete();
        }
    }
}
