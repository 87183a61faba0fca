/*
 * Returns min plus a random int in [0, range): (0, 5) gives 0 to 4, and a range of 0 always gives
 * min.
 */
package com.fenlaza.framework;

public class Randoms {

	public static int getRandomeFromRange(int min, int range){

		return min + (int)(Math.random() * range);
	}

}
