/*
 * Keeps per-language tables of drawable and raw resource ids and builds a randomly paired deck of
 * cards for a row of image views. getCards picks the four tables for MainActivity.language and
 * copies them into lists. For each view in the first half it draws one random index, puts a card
 * with that index's pazzleLetters image and sound on the view, and puts a card with the matching
 * pazzlePictures entry on a shuffled view from the second half. Each card of a pair gets the
 * other's array index. The drawn index is then removed from all four lists, so no entry is dealt
 * twice in one call.
 */
package com.fenlaza.framework;

import android.widget.ImageView;

import com.fenlaza.MainActivity;
import com.fenlaza.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PazzleCards {

    /**
     * Entry k of a language's letters array, entry k of its pictures array and entry k of its two
     * sound arrays form one pair, because getCards reads all four with the same index.
     */
    public static Integer[] pazzleLettersRu;
    public static Integer[] pazzlePicturesRu;
    public static Integer[] pazzleLettersEn;
    public static Integer[] pazzlePicturesEn;
    public static Integer[] pazzleLettersUa;
    public static Integer[] pazzlePicturesUa;
    /**
     * 30 entries, numbered 1 to 27 then 31 to 33, matching pazzleLettersRu slot for slot.
     */
    private static Integer[] soundLetterRu = {R.raw.b1b, R.raw.b2b, R.raw.b3b
            , R.raw.b4b, R.raw.b5b, R.raw.b6b, R.raw.b7b, R.raw.b8b, R.raw.b9b
            , R.raw.b10b, R.raw.b11b, R.raw.b12b, R.raw.b13b, R.raw.b14b
            , R.raw.b15b, R.raw.b16b, R.raw.b17b, R.raw.b18b, R.raw.b19b
            , R.raw.b20b, R.raw.b21b, R.raw.b22b, R.raw.b23b, R.raw.b24b
            , R.raw.b25b, R.raw.b26b, R.raw.b27b, R.raw.b31b, R.raw.b32b
            , R.raw.b33b};
    /**
     * 30 entries with the same numbering gap as soundLetterRu, aligned with pazzlePicturesRu.
     */
    private static Integer[] soundPicRu = {R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s4, R.raw.s5, R.raw.s6, R.raw.s7,R.raw.s8
            , R.raw.s9,R.raw.s10,R.raw.s11,R.raw.s12,R.raw.s13,R.raw.s14,R.raw.s15,R.raw.s16,R.raw.s17,R.raw.s18
            ,R.raw.s19,R.raw.s20,R.raw.s21,R.raw.s22,R.raw.s23,R.raw.s24,R.raw.s25,R.raw.s26,R.raw.s27,R.raw.s31
            ,R.raw.s32,R.raw.s33};

    static {

        // Filled once, when the class is first loaded; getCards copies these arrays and never
        // changes them.
        pazzleLettersRu = new Integer[]{
                R.drawable.paz_b_1,R.drawable.paz_b_2,R.drawable.paz_b_3,R.drawable.paz_b_4,
                R.drawable.paz_b_5,R.drawable.paz_b_6, R.drawable.paz_b_7, R.drawable.paz_b_8,
                R.drawable.paz_b_9, R.drawable.paz_b_10, R.drawable.paz_b_11, R.drawable.paz_b_12,
                R.drawable.paz_b_13, R.drawable.paz_b_14, R.drawable.paz_b_15,
                R.drawable.paz_b_16, R.drawable.paz_b_17, R.drawable.paz_b_18,
                R.drawable.paz_b_19, R.drawable.paz_b_20, R.drawable.paz_b_21,
                R.drawable.paz_b_22, R.drawable.paz_b_23, R.drawable.paz_b_24,
                R.drawable.paz_b_25, R.drawable.paz_b_26, R.drawable.paz_b_27
                , R.drawable.paz_b_31, R.drawable.paz_b_32,R.drawable.paz_b_33};

        pazzlePicturesRu = new Integer[]{
                R.drawable.paz_p_1,R.drawable.paz_p_2,R.drawable.paz_p_3,R.drawable.paz_p_4,
                R.drawable.paz_p_5,R.drawable.paz_p_6, R.drawable.paz_p_7, R.drawable.paz_p_8,
                R.drawable.paz_p_9, R.drawable.paz_p_10, R.drawable.paz_p_11, R.drawable.paz_p_12,
                R.drawable.paz_p_13, R.drawable.paz_p_14, R.drawable.paz_p_15,
                R.drawable.paz_p_16, R.drawable.paz_p_17, R.drawable.paz_p_18,
                R.drawable.paz_p_19, R.drawable.paz_p_20, R.drawable.paz_p_21,
                R.drawable.paz_p_22, R.drawable.paz_p_23, R.drawable.paz_p_24,
                R.drawable.paz_p_25, R.drawable.paz_p_26, R.drawable.paz_p_27
                , R.drawable.paz_p_31, R.drawable.paz_p_32,R.drawable.paz_p_33};

        // The EN tables hold 26 entries each, so an EN deal can take at most 26 pairs.
        pazzleLettersEn = new Integer[]{
                R.drawable.paz_b_1en, R.drawable.paz_b_2en, R.drawable.paz_b_3en, R.drawable.paz_b_4en,
                R.drawable.paz_b_5en, R.drawable.paz_b_6en, R.drawable.paz_b_7en, R.drawable.paz_b_8en,
                R.drawable.paz_b_9en, R.drawable.paz_b_10en, R.drawable.paz_b_11en, R.drawable.paz_b_12en,
                R.drawable.paz_b_13en, R.drawable.paz_b_14en, R.drawable.paz_b_15en,
                R.drawable.paz_b_16en, R.drawable.paz_b_17en, R.drawable.paz_b_18en,
                R.drawable.paz_b_19en, R.drawable.paz_b_20en, R.drawable.paz_b_21en,
                R.drawable.paz_b_22en, R.drawable.paz_b_23en, R.drawable.paz_b_24en,
                R.drawable.paz_b_25en, R.drawable.paz_b_26en};

        pazzlePicturesEn = new Integer[]{
                R.drawable.paz_p_1en, R.drawable.paz_p_2en, R.drawable.paz_p_3en, R.drawable.paz_p_4en,
                R.drawable.paz_p_5en, R.drawable.paz_p_6en, R.drawable.paz_p_7en, R.drawable.paz_p_8en,
                R.drawable.paz_p_9en, R.drawable.paz_p_10en, R.drawable.paz_p_11en, R.drawable.paz_p_12en,
                R.drawable.paz_p_13en, R.drawable.paz_p_14en, R.drawable.paz_p_15en,
                R.drawable.paz_p_16en, R.drawable.paz_p_17en, R.drawable.paz_p_18en,
                R.drawable.paz_p_19en, R.drawable.paz_p_20en, R.drawable.paz_p_21en,
                R.drawable.paz_p_22en, R.drawable.paz_p_23en, R.drawable.paz_p_24en,
                R.drawable.paz_p_25en, R.drawable.paz_p_26en};


        // The UA tables hold 33 entries each, numbered 1 to 33 without a gap.
        pazzleLettersUa = new Integer[]{
                R.drawable.paz_b_ua_1,R.drawable.paz_b_ua_2,R.drawable.paz_b_ua_3,R.drawable.paz_b_ua_4,
                R.drawable.paz_b_ua_5,R.drawable.paz_b_ua_6, R.drawable.paz_b_ua_7, R.drawable.paz_b_ua_8,
                R.drawable.paz_b_ua_9, R.drawable.paz_b_ua_10, R.drawable.paz_b_ua_11, R.drawable.paz_b_ua_12,
                R.drawable.paz_b_ua_13, R.drawable.paz_b_ua_14, R.drawable.paz_b_ua_15,R.drawable.paz_b_ua_16,
                R.drawable.paz_b_ua_17,R.drawable.paz_b_ua_18,R.drawable.paz_b_ua_19,R.drawable.paz_b_ua_20,
                R.drawable.paz_b_ua_21,R.drawable.paz_b_ua_22,R.drawable.paz_b_ua_23,R.drawable.paz_b_ua_24,
                R.drawable.paz_b_ua_25,R.drawable.paz_b_ua_26,R.drawable.paz_b_ua_27,R.drawable.paz_b_ua_28,
                R.drawable.paz_b_ua_29,R.drawable.paz_b_ua_30,R.drawable.paz_b_ua_31,R.drawable.paz_b_ua_32,
                R.drawable.paz_b_ua_33};




        pazzlePicturesUa = new Integer[]{
                R.drawable.paz_p_ua_1,R.drawable.paz_p_ua_2,R.drawable.paz_p_ua_3,R.drawable.paz_p_ua_4,
                R.drawable.paz_p_ua_5,R.drawable.paz_p_ua_6, R.drawable.paz_p_ua_7, R.drawable.paz_p_ua_8,
                R.drawable.paz_p_ua_9, R.drawable.paz_p_ua_10, R.drawable.paz_p_ua_11, R.drawable.paz_p_ua_12,
                R.drawable.paz_p_ua_13, R.drawable.paz_p_ua_14, R.drawable.paz_p_ua_15,
                R.drawable.paz_p_ua_16, R.drawable.paz_p_ua_17, R.drawable.paz_p_ua_18,
                R.drawable.paz_p_ua_19, R.drawable.paz_p_ua_20, R.drawable.paz_p_ua_21,
                R.drawable.paz_p_ua_22, R.drawable.paz_p_ua_23, R.drawable.paz_p_ua_24,
                R.drawable.paz_p_ua_25, R.drawable.paz_p_ua_26, R.drawable.paz_p_ua_27,
                R.drawable.paz_p_ua_28,R.drawable.paz_p_ua_29,R.drawable.paz_p_ua_30,
                R.drawable.paz_p_ua_31,R.drawable.paz_p_ua_32,R.drawable.paz_p_ua_33};
    }

    /**
     * Returns an array as long as imageViews whose slot i holds the card on imageViews[i]. With 6
     * views, slots 0 to 2 get the pazzleLetters cards and slots 3 to 5 get the pazzlePictures
     * cards in random order. The chosen language's tables must hold at least imageViews.length / 2
     * entries; once a list is empty, the random index is 0 and get(0) throws
     * IndexOutOfBoundsException.
     */
    public static PazzleCard[] getCards(ImageView[] imageViews) {

        List<Integer> pazzleLetters = null;
        List<Integer> pazzlePictures = null;
        List<Integer> soundPics = null;
        List<Integer> soundLetters = null;
        switch (MainActivity.language) {

            case RU:
                // Copied into ArrayList because the list from Arrays.asList is fixed-size and its
                // remove would throw UnsupportedOperationException. Copying also leaves the static
                // arrays whole for the next deal.
                pazzleLetters = new ArrayList<Integer>(
                        Arrays.asList(pazzleLettersRu));
                pazzlePictures = new ArrayList<Integer>(
                        Arrays.asList(pazzlePicturesRu));
                soundPics = new ArrayList<Integer>(
                        Arrays.asList(soundPicRu));
                soundLetters = new ArrayList<Integer>(
                        Arrays.asList(soundLetterRu));
                break;

            case UA:
                pazzleLetters = new ArrayList<Integer>(
                        Arrays.asList(pazzleLettersUa));
                pazzlePictures = new ArrayList<Integer>(
                        Arrays.asList(pazzlePicturesUa));
                // The UA and EN sound tables live in ImagesAdapter. They are read with the same
                // index as the drawable lists, so they must stay aligned with them entry for
                // entry.
                soundPics = new ArrayList<Integer>(
                        Arrays.asList(ImagesAdapter.soundPicUa));
                soundLetters = new ArrayList<Integer>(
                        Arrays.asList(ImagesAdapter.soundLetterUa));
                break;

            case EN:
                pazzleLetters = new ArrayList<Integer>(
                        Arrays.asList(pazzleLettersEn));
                pazzlePictures = new ArrayList<Integer>(
                        Arrays.asList(pazzlePicturesEn));
                soundPics = new ArrayList<Integer>(
                        Arrays.asList(ImagesAdapter.soundPicEn));
                soundLetters = new ArrayList<Integer>(
                        Arrays.asList(ImagesAdapter.soundLetterEn));
                break;
        }

        ArrayList<Integer> frontPositions = new ArrayList<>();
        // Collects the second-half indexes from the top down. For 6 views this gives 5, 4, 3; for
        // 7 views it gives 6, 5, 4, 3, and the one entry never used leaves its slot null.
        for (int i = (imageViews.length - 1); i >= (imageViews.length / 2); i--) {
            frontPositions.add(i);
        }
        // The shuffled order decides which second-half slot holds the partner of each first-half
        // card.
        Collections.shuffle(frontPositions);
        Collections.shuffle(frontPositions);

        PazzleCard[] pazzleCards = new PazzleCard[imageViews.length];
        for (int i = 0; i < imageViews.length / 2; i++) {

            int limit = pazzleLetters.size();
            // Gives an index in [0, limit). The limit shrinks by one each pass, so with 30 entries
            // the first pick is in 0..29 and the second in 0..28.
            int currentCard = Randoms.getRandomeFromRange(0, limit);
            int id_letter_image = pazzleLetters.get(currentCard);
            int id_letter_sound = soundLetters.get(currentCard);
            int id_picture_image = pazzlePictures.get(currentCard);
            int id_picture_sound = soundPics.get(currentCard);
            // The last constructor argument links each card to its partner's slot: card i gets
            // frontPositions.get(i), and that card gets i back.
            pazzleCards[i] = new PazzleCard(imageViews[i], id_letter_image, id_letter_sound, false, i, frontPositions.get(i));
            pazzleCards[frontPositions.get(i)] = new PazzleCard(imageViews[frontPositions.get(i)], id_picture_image, id_picture_sound, true, frontPositions.get(i), i);
            // currentCard is an int, so these calls remove by position, not by value. This keeps
            // the four lists aligned after every removal.
            pazzleLetters.remove(currentCard);
            pazzlePictures.remove(currentCard);
            soundPics.remove(currentCard);
            soundLetters.remove(currentCard);
        }
        return pazzleCards;
    }
}
