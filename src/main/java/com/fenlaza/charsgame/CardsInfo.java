/*
 * Exposes parallel static arrays taken from ImagesAdapter. GameGuess reads all five card arrays at
 * the same id, counting ids over CardsPic, so the others must be at least as long.
 */
package com.fenlaza.charsgame;

import com.fenlaza.R;
import com.fenlaza.framework.ImagesAdapter;

public class CardsInfo {
    public static Integer[]CardsPic= ImagesAdapter.LettersRu; //cards pic
    public static Integer[]CardsSound=ImagesAdapter.soundLetterRu; //cards sounds
    public static Integer[]CardsSoundName=ImagesAdapter.soundPicRu; //Voice sounds
    public static Integer[]CardsPicName=ImagesAdapter.ImgRu; //Images of chars
    public static String[]CardsTextName=ImagesAdapter.LettersA; //Text name
    /**
     * Has no initializer and stays null until assigned. GameGuess plays index 0 to prompt a round,
     * index 1 after a right pick and index 2 after a wrong one.
     */
    public static Integer[]Raws;
    public static Integer[]RawsRU=new Integer[]{R.raw.find_char,R.raw.great_01,R.raw.one_more_03};
    public static Integer[]RawsUA=new Integer[]{R.raw.show_where_ua,R.raw.great_ua,R.raw.one_more_ua};
    public static Integer[]RawsEN=new Integer[]{R.raw.where_is_en,R.raw.great_en,R.raw.one_more_en};
}
