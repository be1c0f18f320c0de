/*
 * Loads Adobe Font Metrics resources into per-style font objects that report character widths for
 * layout, and caches one object per AFM path. Construction reads the file in three passes over one
 * shared reader. The first pass fills FontMetrics from the header, the second maps codes to slots
 * and slots to widths, and the third reads kerning pairs. Static initialisation loads an integer
 * encoding table and the default Helvetica font. Callers obtain fonts through getFontData, which
 * creates each one on its first request.
 */
package com.taldevia.layoutpdf.font;

import com.taldevia.layout.model.document.font.IFont;
import com.taldevia.layout.resources.LayoutResources;
import com.taldevia.layoutpdf.resources.LayoutPDFResources;
import com.taldevia.util.Util;
import com.taldevia.util.file.FileUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontData implements IFont
{
    /**
     * Split on newlines and '=', then parsed as integers at class load. If reading or parsing
     * fails, the trace is printed and the map stays empty or only partly filled.
     */
    public static final HashMap<Integer,Integer> encodingMap;
    
    public static final int DEFAULT_FONT_SIZE = 8;
    
    /**
     * A cache keyed by AFM resource path, so each family and style combination is parsed once.
     */
    private static final Hashtable<String, FontData> fontDataMap;
    
    /**
     * Feeds the resource names F0, F1 and so on in creation order. The static block creates
     * Helvetica first, so DEFAULT_FONT is F0.
     */
    private static int FONT_INDEX = 0;
    
    /**
     * Stays null if loading Helvetica fails in the static block.
     */
    public static FontData DEFAULT_FONT = null;
    
    /**
     * fontDataMap must be assigned before getFontData is called here, because getFontData reads it
     * and would otherwise throw.
     */
    static
    {
        encodingMap = new HashMap<Integer, Integer>();
	
	try
	{
	    Map<String, String> aMap = Util.parseAsStringMap( FileUtil.getContent( LayoutPDFResources.class.getResourceAsStream( "encoding/encoding.txt" ) ), '\n', '=' );
	    for ( String aKey : aMap.keySet() ) 
	    {
		encodingMap.put( Integer.valueOf( aKey ), Integer.valueOf( aMap.get( aKey ) ) );
	    }
	}
	catch( Exception e )
	{
	    e.printStackTrace();
	}
        
        fontDataMap = new Hashtable<String, FontData>();
        try
        {
            DEFAULT_FONT = getFontData( FontRootName.Helvetica, false, false );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        
    }
    
    private final FontRootName rootName;
    
    private final String simpleName;
    
    private final String path;
        
    private final BufferedReader afmReader;
    
    private final FontMetrics metrics;
    
    private Map<Integer, Integer> glyphIndexes;
    
    private Map<Integer, Integer> glyphKernings;
    
    private Map<Integer, Integer> glyphWidths;
    
    /**
     * The three loaders must run in this order, since each one continues reading where the
     * previous one stopped. The reader is closed even when parsing throws.
     */
    private FontData( FontRootName aRootName, String aPath ) throws Exception
    {
        simpleName = "F" + FONT_INDEX++;
        rootName = aRootName;
        path = aPath;
	afmReader = new BufferedReader( new InputStreamReader( LayoutResources.class.getResourceAsStream( path ) ) );
        metrics = new FontMetrics();
        try
        {
            this.loadFontHeader();
            this.loadCharMetrics();
            this.loadKerningData();
        }
        finally
        {
            afmReader.close();
        }
    }

    public final String getFontName()
    {
	return rootName.toString();
    }
    
    @Override
    public final String getFontIdentifier()
    {
        return getName();
    }
    
    public final String getName()
    {
	return "/" + getSimpleName();
    }
    
    public final String getSimpleName()
    {
        return simpleName;
    }
    
    public final FontMetrics getMetrics()
    {
	return metrics;
    }
    
    /**
     * Reads whitespace-separated "key value" header lines up to StartCharMetrics. Lines without a
     * value and unknown keys are ignored, and a malformed number throws out of the constructor.
     */
    private void loadFontHeader() throws IOException
    {
	Pattern linePattern =  Pattern.compile( "(\\S+)\\s+(.+)" );
        String line;
	while ( ( line = afmReader.readLine() ) != null )
	{
	    Matcher lineMatcher = linePattern.matcher( line );
	    if ( !lineMatcher.find() )
	    {
		continue;
	    }
	    
	    String key = lineMatcher.group( 1 );
	    
	    if ( key.equals( "FontName" ) )
	    {
		metrics.fontName = lineMatcher.group( 2 );
	    }
	    else if ( key.equals( "Weight" ) )
	    {
		metrics.weight = lineMatcher.group( 2 );
	    }
	    else if ( key.equals( "ItalicAngle" ) )
	    {
		metrics.italicAngle = Float.parseFloat( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "IsFixedPitch" ) )
	    {
		metrics.isFixedPitch = lineMatcher.group( 2 ).equals( "true" );
	    }
	    else if ( key.equals( "FontBBox" ) )
	    {
		// For example, "FontBBox -166 -225 1000 931" gives xMin -166, yMin -225, xMax 1000 and
		// yMax 931.
		String[] coordinates = lineMatcher.group( 2 ).split( "\\s+" );
		metrics.xMin = Short.parseShort( coordinates[ 0 ] );
		metrics.yMin = Short.parseShort( coordinates[ 1 ] );
		metrics.xMax = Short.parseShort( coordinates[ 2 ] );
		metrics.yMax = Short.parseShort( coordinates[ 3 ] );
	    }
	    else if ( key.equals( "UnderlinePosition" ) )
	    {
		metrics.underlinePosition = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "UnderlineThickness") )
	    {
		metrics.underlineThickness = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "EncodingScheme" ) )
	    {
		metrics.isCustomEncoding = lineMatcher.group( 2 ).equals( "FontSpecific" );
	    }
	    else if ( key.equals( "CapHeight" ) )
	    {
		metrics.capHeight = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "XHeight" ) )
	    {
		metrics.xHeight = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "Ascender" ) )
	    {
		metrics.ascender = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "Descender" ) )
	    {
		metrics.descender = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "StdHW" ) )
	    {
		metrics.stemH = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "StdVW" ) )
	    {
		metrics.stemV = Short.parseShort( lineMatcher.group( 2 ) );
	    }
	    else if ( key.equals( "StartCharMetrics" ) )
	    {
		break;
	    }
	}
	
	// A zero value is treated as absent, so the font bounding box supplies it instead.
	if ( metrics.ascender == 0 ) 
        {
	    metrics.ascender = metrics.yMax; // FIXME Estimate Ascender using capHeight or xHeight?
	}
        
	if ( metrics.descender == 0 ) 
        {
	    metrics.descender = metrics.yMin; // FIXME Estimate Descender using capHeight or xHeight?
	}
    }
    
    /**
     * Matches lines such as "C 65 ; WX 667 ; N A ; B ...". find() ignores any fields that follow
     * the name. The scan stops at EndCharMetrics.
     */
    private void loadCharMetrics() throws IOException
    {
       glyphIndexes = new Hashtable<Integer, Integer>();
       glyphWidths = new Hashtable<Integer, Integer>();
       Pattern linePattern =  Pattern.compile( "C (\\S+) ; WX (\\S+) ; N (\\S+)" );
	   
	   String line;
	   while ( ( line = afmReader.readLine() ) != null )
	   {
		  Matcher lineMatcher = linePattern.matcher( line );
		  if ( !lineMatcher.find() )
		  {
		      if ( line.equals( "EndCharMetrics" ) )
		      {
			  break;
		      }
		      else
		      {
		          continue;
		      }
		  }
		  
		  Integer charCode = Integer.valueOf( lineMatcher.group( 1 ) );
		  Integer width = Integer.valueOf( lineMatcher.group( 2 ) );
		  String charName = lineMatcher.group( 3 );
		   
		  // A negative code marks a glyph with no slot, so its code comes from the glyph name; it stays
		  // negative, so its width cannot replace that of the encoded glyph in the same-numbered slot.
		  if ( charCode.intValue() < 0 )
		  {
		      if ( charName == null )
		      {
			  continue; // FIXME Handle empty glyphs
		      }
		      else
		      {
			  charCode = -GlyphMapping.nameToCode( charName );
			}
		  }
		  
		  Integer code;
          
		  // For FontSpecific fonts the lookup key is the raw AFM code rather than the code derived
		  // from the name.
		  if ( charName == null || metrics.isCustomEncoding ) 
		  {
			code = charCode; // FIXME Handle font specific encoding
		  }
		  else
		  {
			 code = GlyphMapping.nameToCode( charName );
		  }
		  
		  // The two maps chain together. For "C 65 ; WX 667 ; N A", glyphIndexes maps
		  // nameToCode("A") to 65 and glyphWidths maps 65 to 667.
		  this.glyphIndexes.put( code, charCode );
		  this.glyphWidths.put( charCode, width );
	   }
    }

    /**
     * Skips to StartKernPairs, then collects KPX lines until EndKernPairs. If the file has no
     * StartKernPairs, the first loop consumes the rest of it and the map stays empty.
     */
    private void loadKerningData() throws IOException
    {
	this.glyphKernings = new Hashtable<Integer, Integer>();
		
	String line;
	while ( ( line = afmReader.readLine() ) != null )
	{
	    if ( line.startsWith( "StartKernPairs" ) )
	    {
		break;
	    }
	}
		
	Pattern linePattern =  Pattern.compile( "KPX (\\S+) (\\S+) (\\S+)" );
		
	while ( (line = afmReader.readLine() ) != null )
	{
	    Matcher lineMatcher = linePattern.matcher( line );
	    if ( lineMatcher.find() )
	    {
		Integer code1 = GlyphMapping.nameToCode( lineMatcher.group( 1 ) );
		Integer code2 = GlyphMapping.nameToCode( lineMatcher.group( 2 ) );
		// first glyph in the high 16 bits, second glyph in the low 16 bits
		Integer pair = ( code1 << 16 ) + code2;
		Integer value = Integer.valueOf( lineMatcher.group( 3 ) );
		this.glyphKernings.put( pair, value );
	    }
	    else if ( line.equals( "EndKernPairs" ) )
	    {
		break;
	    }
	}
    }

    /**
     * Returns the width in AFM units (thousandths of the font size), or 0 for a character with no
     * metrics entry.
     */
    public int getWidth( char aChar ) 
    {
	Integer glyphIndex = glyphIndexes.get( (int)aChar );
	if ( glyphIndex == null )
	{
	    return 0;
	}
	else
	{
	    return glyphWidths.get( glyphIndex ).intValue();
	}
    }
    
    /**
     * For example, a width of 667 at size 12 gives 667 × 0.012 = 8.004.
     */
    public double getWidth( char aChar, int fontSize ) throws Exception
    {
        return getWidth( aChar ) * getScalingFactor( fontSize );
    }
    
    /**
     * Uses a fixed extra 3 on top of the size and ignores the metrics, so size 8 gives 11.
     */
    public double getHeight( int fontSize ) throws Exception
    {
        return fontSize + 3;
    }
    
    private static double getScalingFactor( int fontSize )
    {
	return 0.001 * fontSize;
    }
    
    /**
     * Each bold and italic combination resolves to its own path, and so to its own cached instance
     * with its own F-name.
     */
    public static FontData getFontData( FontRootName aRootName, boolean isBold, boolean isItalic ) throws Exception
    {
        final String aPath = FontRootName.buildAFMPath( aRootName, isBold, isItalic );
        if ( fontDataMap.containsKey( aPath ) == false )
        {
            final FontData aFontData = new FontData( aRootName, aPath );
            fontDataMap.put( aFontData.path, aFontData );
        }
        
        return fontDataMap.get( aPath );
    }
}
