package com.fenlaza.wordpuzzlegame;

/**
 * Alphabet of the current language; a letter's index here is also its index in
 * ImagesAdapter.LetterCards.
 */
public class Letters {

    public static String letters;
}
