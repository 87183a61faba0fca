/*
 * Supplies the card picture pool, shared with the word puzzle, and the two covered-card drawables.
 */
package com.fenlaza.pictures;

import com.fenlaza.R;
import com.fenlaza.wordpuzzlegame.PazzleWords;

public class PicCardsInfo {

    public static Integer[] Pics = PazzleWords.picturesOfWords;

    public static int TopCard = R.drawable.pic_bg_question;
    public static int BottomCard = R.drawable.pic_bg_qiestion_reopen;
}
