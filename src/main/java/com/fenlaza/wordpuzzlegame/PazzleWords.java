/*
 * Holds the 11 picture drawables of the word puzzle, picked by index 0 to 10.
 */
package com.fenlaza.wordpuzzlegame;

import com.fenlaza.R;

public class PazzleWords {

    public static Integer[] picturesOfWords = {
            R.drawable.paz_p_1, R.drawable.paz_p_2, R.drawable.paz_p_3, R.drawable.paz_p_4,
            R.drawable.paz_p_5, R.drawable.paz_p_6, R.drawable.paz_p_7, R.drawable.paz_p_8,
            R.drawable.paz_p_9, R.drawable.paz_p_10, R.drawable.paz_p_11};
}
