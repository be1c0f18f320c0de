/*
 * Looks up a stream encoder by its PDF filter name or its abbreviation. It returns a shared Flate
 * or ASCII85 instance, or null for any other name; a null name throws.
 */
package com.taldevia.layoutpdf.encoder;

public abstract class Filter 
{	
    public static Filter get( String name ) throws Exception 
    {		
        if ( name.equals( "FlateDecode" ) || name.equals( "Fl" ) ) 
        {
            return FlateFilter.FILTER;
        } 
        else if ( name.equals( "ASCII85Decode" ) || name.equals( "A85" ) ) 
        {
            return ASCII85Filter.FILTER;
        } 
        else 
        {
            return null;		
        }	
    }
    
    protected Filter() 
    {		
    }
    
    public abstract byte[] encode( byte[] data );
}
