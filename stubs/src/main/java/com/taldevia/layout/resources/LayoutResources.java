// Stand-in for the layout engine (com.taldevia.layout), which is not available.
package com.taldevia.layout.resources;

/**
 * Marker interface: the engine's resources, such as the AFM font metrics, are found relative to
 * it.
 */
public interface LayoutResources
{
}
