/*
 * Groups the literal PDF syntax tokens and dictionary key names, with one nested interface per
 * kind of object. The START/END pairs bracket indirect objects, streams, dictionaries and arrays.
 * KEY_ constants carry no leading slash, while the VALUE_ constants in PDFTYPE already include it,
 * so a key and a value cannot be swapped for each other when names are written.
 */
package com.taldevia.layoutpdf.constant;

public interface PDFConstant
{
    /**
     * In PDF syntax an indirect object reads as object number, generation, obj, the body, then
     * endobj.
     */
    public interface DATA
    {
        public static final String START = "obj";
	
	public static final String END = "endobj";
    }
    
    /**
     * In a PDF file the stream dictionary, including its Length, comes directly before START, and
     * the raw bytes sit between the two keywords.
     */
    public interface STREAM
    {
	public static final String START = "stream";
	
	public static final String END = "endstream";
    }
    
    /**
     * These are the general PDF dictionary delimiters, not tokens specific to resource
     * dictionaries.
     */
    public interface RESOURCES
    {
        public static final String START = "<<";
        
        public static final String END = ">>";
    }
    
    public interface ARRAY
    {
        public static final String START = "[";
        
        public static final String END = "]";
    }
    
    /**
     * KEY_TYPE is the dictionary key, and each VALUE_ constant is a name object that key can take.
     */
    public interface PDFTYPE
    {
        public static final String KEY_TYPE = "Type";
	
	public static final String VALUE_CATALOG = "/Catalog";
        
        public static final String VALUE_FONT = "/Font";
	
	public static final String VALUE_XOBJECT = "/XObject";
	
	public static final String VALUE_PAGE = "/Page";
	
	public static final String VALUE_PAGES = "/Pages";
    }
    
    public interface CATALOG
    {
        public static final String KEY_PAGES = "Pages";
    }
    
    public interface FONT
    {
        public static final String KEY_SUBTYPE = "Subtype";
        
        public static final String KEY_NAME = "Name";
        
        public static final String KEY_BASEFONT = "BaseFont";
        
        public static final String KEY_ENCODING = "Encoding";
    }
    
    /**
     * Length and Filter describe the stream data that follows the image dictionary, not the image
     * itself.
     */
    public interface IMAGE
    {
        public static final String KEY_SUBTYPE = "Subtype";
        
        public static final String KEY_NAME = "Name";
        
        public static final String KEY_WIDTH = "Width";
        
        public static final String KEY_HEIGHT = "Height";
        
        public static final String KEY_BITSPERCOMPONENT = "BitsPerComponent";
        
        public static final String KEY_COLORSPACE = "ColorSpace";
        
        public static final String KEY_LENGTH = "Length";
        
        public static final String KEY_FILTER = "Filter";
        
        public static final String KEY_INTERPOLATE = "Interpolate";
    }
    
    public interface INFO
    {
        public static final String KEY_TITLE = "Title";
        
        public static final String KEY_AUTHOR = "Author";
        
        public static final String KEY_CREATOR = "Creator";
        
        public static final String KEY_CREATED = "CreationDate";
    }
    
    /**
     * In PDF, MediaBox and CropBox take a four-number rectangle array, and Rotate takes a multiple
     * of 90.
     */
    public interface PAGE
    {
        public static final String KEY_PARENT = "Parent";
        
        public static final String KEY_PROCSET = "ProcSet";
        
        public static final String KEY_ROTATE = "Rotate";
        
        public static final String KEY_CONTENTS = "Contents";
	
	public static final String KEY_MEDIABOX = "MediaBox";
        
        public static final String KEY_CROPBOX = "CropBox";
    }
    
    /**
     * In the PDF page tree, Count is the number of leaf pages below the node and Kids is the array
     * of child references. Resources placed on a Pages node are inherited by the pages beneath it.
     */
    public interface PAGES
    {
        public static final String KEY_COUNT = "Count";
        
        public static final String KEY_KIDS = "Kids";
        
        public static final String KEY_RESOURCES = "Resources";
    }
}
