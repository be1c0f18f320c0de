/*
 * Runs one layout pass end to end. It loads an XML layout from the classpath, wraps a file stream
 * in an A4 PDF document and hands both to the layout processor.
 */
package com.taldevia.layoutpdf;

import com.taldevia.layout.LayoutProcessor;
import com.taldevia.layout.model.format.Format;
import com.taldevia.layout.model.xml.container.document.XMLDocument;
import com.taldevia.layoutpdf.model.Document;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class PDFDemo 
{	
    public static void main( String[] args )
    {
	try 
	{
	    // Any failure, such as a missing output directory, is only printed, and main then returns
	    // normally.
	    processDocument( new FileOutputStream( "C:\\test\\xml_CV_Default.pdf" ) );
	} 
	catch ( Exception e ) 
	{
	    e.printStackTrace();
	}
    }
    
    private static void processDocument( OutputStream out ) throws Exception
    {
	// The relative name resolves against this class's package, so the resource is
	// com/taldevia/layoutpdf/test/xml_CV_Default.xml.
	XMLDocument aLayout = new XMLDocument( PDFDemo.class.getResourceAsStream( "test/xml_CV_Default.xml" ) );
	Document aDocument = new Document( Format.A4, out );
	LayoutProcessor.process( aLayout, aDocument );
    }
}
