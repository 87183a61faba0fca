/*
 * Package-private holder for two int arrays, named drawables and raws.
 */
package com.fenlaza.framework;

public class PazzleResource {
	
	int[] drawables;
	int[] raws;
}
