/*
 * Provides eight fixed rotations in 45 degree steps, exposed as the a, b, c and d entries of a PDF
 * transformation matrix. Under it a point maps as x' = a·x + c·y and y' = b·x + d·y, so under
 * DEGREES_90_ROTATION the point (1,0) maps to (0,-1). The entries are integers, so each odd
 * multiple of 45 also scales lengths by the square root of two; for example, (1,0) maps to (1,-1).
 */
package com.taldevia.layoutpdf.constant;

public class Rotation
{
    public static final Rotation DEGREES_0_ROTATION = new Rotation( 1, 0, 0, 1 );
    
    public static final Rotation DEGREES_45_ROTATION = new Rotation( 1, -1, 1, 1 );
    
    public static final Rotation DEGREES_90_ROTATION = new Rotation( 0, -1, 1, 0 );
    
    public static final Rotation DEGREES_135_ROTATION = new Rotation( -1, -1, 1, -1 );
    
    public static final Rotation DEGREES_180_ROTATION = new Rotation( -1, 0, 0, -1 );
    
    public static final Rotation DEGREES_225_ROTATION = new Rotation( -1, 1, -1, -1 );
    
    public static final Rotation DEGREES_270_ROTATION = new Rotation( 0, 1, -1, 0 );
    
    public static final Rotation DEGREES_315_ROTATION = new Rotation( 1, 1, -1, 1 );
    
    private final int xScale;
    
    private final int xSkew;
    
    private final int ySkew;
    
    private final int yScale;
    
    /**
     * The constructor is private, so the eight constants are the only instances.
     */
    private Rotation( int xScale, int xSkew, int ySkew, int yScale )
    {
        this.xScale = xScale;
        this.xSkew = xSkew;
        this.ySkew = ySkew;
        this.yScale = yScale;
    }
    
    public int getA()
    {
        return xScale;
    }
    
    public int getB()
    {
        return xSkew;
    }
    
    public int getC()
    {
        return ySkew;
    }
    
    public int getD()
    {
        return yScale;
    }
}
