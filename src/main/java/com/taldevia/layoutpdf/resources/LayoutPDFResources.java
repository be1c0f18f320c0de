/*
 * Declares an empty interface with no constants or methods.
 */
package com.taldevia.layoutpdf.resources;

public interface LayoutPDFResources {

}
