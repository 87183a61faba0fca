/*
 * Keeps, for Russian, Ukrainian and English, parallel arrays of card drawables, picture drawables,
 * letter sounds, picture sounds and picture words, and joins entry i of each into one LetterCard.
 * LetterCards is filled with the RU set when the class loads; setRuCards, setUaCards and
 * setEnCards rebuild it from another set and put each new card's letter image into the given
 * views. A card's index thus stands for the same letter across all five arrays of a language, so
 * those arrays must keep the same length and order. setAbcImgScale only resizes the 33 alphabet
 * views of a table.
 */
package com.fenlaza.framework;

import android.widget.ImageView;
import android.widget.TableLayout;

import com.fenlaza.R;

/**
 * The letter cards of the three languages. LetterCards holds the current language's cards in
 * alphabet order (RU 33, UA 33, EN 26); it is RU until a set* method picks another language.
 */
public class ImagesAdapter {

    // Index i is letter i of the alphabet WordPuzzleActivity sets in Letters.letters. Each word
    // is written only with letters of its alphabet.
    public static Integer[] LettersRu = {
            R.drawable.card_ru_1, R.drawable.card_ru_2, R.drawable.card_ru_3, R.drawable.card_ru_4,
            R.drawable.card_ru_5, R.drawable.card_ru_6, R.drawable.card_ru_7, R.drawable.card_ru_8,
            R.drawable.card_ru_9, R.drawable.card_ru_10, R.drawable.card_ru_11, R.drawable.card_ru_12,
            R.drawable.card_ru_13, R.drawable.card_ru_14, R.drawable.card_ru_15, R.drawable.card_ru_16,
            R.drawable.card_ru_17, R.drawable.card_ru_18, R.drawable.card_ru_19, R.drawable.card_ru_20,
            R.drawable.card_ru_21, R.drawable.card_ru_22, R.drawable.card_ru_23, R.drawable.card_ru_24,
            R.drawable.card_ru_25, R.drawable.card_ru_26, R.drawable.card_ru_27, R.drawable.card_ru_28,
            R.drawable.card_ru_29, R.drawable.card_ru_30, R.drawable.card_ru_31, R.drawable.card_ru_32,
            R.drawable.card_ru_33};
    /**
     * Picture drawables for the RU cards; entry i goes with LettersRu[i] and becomes the first
     * argument of the LetterCard built in getCards.
     */
    public static Integer[] ImgRu = {
            R.drawable.pic_ru_1, R.drawable.pic_ru_2, R.drawable.pic_ru_3, R.drawable.pic_ru_4,
            R.drawable.pic_ru_5, R.drawable.pic_ru_6, R.drawable.pic_ru_7, R.drawable.pic_ru_8,
            R.drawable.pic_ru_9, R.drawable.pic_ru_10, R.drawable.pic_ru_11, R.drawable.pic_ru_12,
            R.drawable.pic_ru_13, R.drawable.pic_ru_14, R.drawable.pic_ru_15, R.drawable.pic_ru_16,
            R.drawable.pic_ru_17, R.drawable.pic_ru_18, R.drawable.pic_ru_19, R.drawable.pic_ru_20,
            R.drawable.pic_ru_21, R.drawable.pic_ru_22, R.drawable.pic_ru_23, R.drawable.pic_ru_24,
            R.drawable.pic_ru_25, R.drawable.pic_ru_26, R.drawable.pic_ru_27, R.drawable.pic_ru_28,
            R.drawable.pic_ru_29, R.drawable.pic_ru_30, R.drawable.pic_ru_31, R.drawable.pic_ru_32,
            R.drawable.pic_ru_33};
    /**
     * Sounds of the RU letters, passed as the third LetterCard argument; entry i must belong to
     * the same letter as LettersRu[i].
     */
    public static Integer[] soundLetterRu = {
            R.raw.b1b, R.raw.b2b, R.raw.b3b, R.raw.b4b, R.raw.b5b, R.raw.b6b, R.raw.b7b, R.raw.b8b,
            R.raw.b9b, R.raw.b10b, R.raw.b11b, R.raw.b12b, R.raw.b13b, R.raw.b14b, R.raw.b15b, R.raw.b16b,
            R.raw.b17b, R.raw.b18b, R.raw.b19b, R.raw.b20b, R.raw.b21b, R.raw.b22b, R.raw.b23b, R.raw.b24b,
            R.raw.b25b, R.raw.b26b, R.raw.b27b, R.raw.b28b, R.raw.b29b, R.raw.b30b, R.raw.b31b, R.raw.b32b,
            R.raw.b33b};
    /**
     * Sounds of the RU pictures, passed as the second LetterCard argument, in the same order as
     * ImgRu.
     */
    public static Integer[] soundPicRu = {
            R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s4, R.raw.s5, R.raw.s6, R.raw.s7, R.raw.s8,
            R.raw.s9, R.raw.s10, R.raw.s11, R.raw.s12, R.raw.s13, R.raw.s14, R.raw.s15, R.raw.s16,
            R.raw.s17, R.raw.s18, R.raw.s19, R.raw.s20, R.raw.s21, R.raw.s22, R.raw.s23, R.raw.s24,
            R.raw.s25, R.raw.s26, R.raw.s27, R.raw.s28, R.raw.s29, R.raw.s30, R.raw.s31, R.raw.s32,
            R.raw.s33};
    /**
     * RU picture words, one per card and in card order; getCards hands entry i to card i as its
     * fifth argument, so 33 words match 33 cards.
     */
    public static String[] LettersA = {
            "арбуз", "банан", "волк", "гриб", "дом", "ель", "ёжик",
            "жук", "заяц", "игла", "йогурт", "кот", "лиса", "мяч",
            "нос", "окно", "пчела", "рыба", "сова", "тигр", "утка",
            "флаг", "хлеб", "цветок", "чайник", "шар", "щука", "подъезд",
            "сыр", "конь", "эскимо", "юла", "яблоко"};

    /**
     * The UA drawables and words are private, so other classes reach the Ukrainian cards only
     * through setUaCards and the LetterCards it fills; these 33 entries line up with the other UA
     * arrays.
     */
    private static Integer[] LettersUa = {
            R.drawable.card_ua_1, R.drawable.card_ua_2, R.drawable.card_ua_3, R.drawable.card_ua_4,
            R.drawable.card_ua_5, R.drawable.card_ua_6, R.drawable.card_ua_7, R.drawable.card_ua_8,
            R.drawable.card_ua_9, R.drawable.card_ua_10, R.drawable.card_ua_11, R.drawable.card_ua_12,
            R.drawable.card_ua_13, R.drawable.card_ua_14, R.drawable.card_ua_15, R.drawable.card_ua_16,
            R.drawable.card_ua_17, R.drawable.card_ua_18, R.drawable.card_ua_19, R.drawable.card_ua_20,
            R.drawable.card_ua_21, R.drawable.card_ua_22, R.drawable.card_ua_23, R.drawable.card_ua_24,
            R.drawable.card_ua_25, R.drawable.card_ua_26, R.drawable.card_ua_27, R.drawable.card_ua_28,
            R.drawable.card_ua_29, R.drawable.card_ua_30, R.drawable.card_ua_31, R.drawable.card_ua_32,
            R.drawable.card_ua_33};
    /**
     * Picture drawables for the UA cards, index-aligned with LettersUa.
     */
    private static Integer[] ImgUa = {
            R.drawable.pic_ua_1, R.drawable.pic_ua_2, R.drawable.pic_ua_3, R.drawable.pic_ua_4,
            R.drawable.pic_ua_5, R.drawable.pic_ua_6, R.drawable.pic_ua_7, R.drawable.pic_ua_8,
            R.drawable.pic_ua_9, R.drawable.pic_ua_10, R.drawable.pic_ua_11, R.drawable.pic_ua_12,
            R.drawable.pic_ua_13, R.drawable.pic_ua_14, R.drawable.pic_ua_15, R.drawable.pic_ua_16,
            R.drawable.pic_ua_17, R.drawable.pic_ua_18, R.drawable.pic_ua_19, R.drawable.pic_ua_20,
            R.drawable.pic_ua_21, R.drawable.pic_ua_22, R.drawable.pic_ua_23, R.drawable.pic_ua_24,
            R.drawable.pic_ua_25, R.drawable.pic_ua_26, R.drawable.pic_ua_27, R.drawable.pic_ua_28,
            R.drawable.pic_ua_29, R.drawable.pic_ua_30, R.drawable.pic_ua_31, R.drawable.pic_ua_32,
            R.drawable.pic_ua_33};
    /**
     * Letter sounds for UA; all six sound arrays are public, while getCards reads them by index
     * like the private arrays.
     */
    public static Integer[] soundLetterUa = {
            R.raw.snd_ua_b_1, R.raw.snd_ua_b_2, R.raw.snd_ua_b_3, R.raw.snd_ua_b_4, R.raw.snd_ua_b_5,
            R.raw.snd_ua_b_6, R.raw.snd_ua_b_7, R.raw.snd_ua_b_8, R.raw.snd_ua_b_9, R.raw.snd_ua_b_10,
            R.raw.snd_ua_b_11, R.raw.snd_ua_b_12, R.raw.snd_ua_b_13, R.raw.snd_ua_b_14, R.raw.snd_ua_b_15,
            R.raw.snd_ua_b_16, R.raw.snd_ua_b_17, R.raw.snd_ua_b_18, R.raw.snd_ua_b_19, R.raw.snd_ua_b_20,
            R.raw.snd_ua_b_21, R.raw.snd_ua_b_22, R.raw.snd_ua_b_23, R.raw.snd_ua_b_24, R.raw.snd_ua_b_25,
            R.raw.snd_ua_b_26, R.raw.snd_ua_b_27, R.raw.snd_ua_b_28, R.raw.snd_ua_b_29, R.raw.snd_ua_b_30,
            R.raw.snd_ua_b_31, R.raw.snd_ua_b_32, R.raw.snd_ua_b_33};
    /**
     * Picture sounds for UA, in the same order as ImgUa.
     */
    public static Integer[] soundPicUa = {
            R.raw.snd_ua_s_1, R.raw.snd_ua_s_2, R.raw.snd_ua_s_3, R.raw.snd_ua_s_4, R.raw.snd_ua_s_5,
            R.raw.snd_ua_s_6, R.raw.snd_ua_s_7, R.raw.snd_ua_s_8, R.raw.snd_ua_s_9, R.raw.snd_ua_s_10,
            R.raw.snd_ua_s_11, R.raw.snd_ua_s_12, R.raw.snd_ua_s_13, R.raw.snd_ua_s_14, R.raw.snd_ua_s_15,
            R.raw.snd_ua_s_16, R.raw.snd_ua_s_17, R.raw.snd_ua_s_18, R.raw.snd_ua_s_19, R.raw.snd_ua_s_20,
            R.raw.snd_ua_s_21, R.raw.snd_ua_s_22, R.raw.snd_ua_s_23, R.raw.snd_ua_s_24, R.raw.snd_ua_s_25,
            R.raw.snd_ua_s_26, R.raw.snd_ua_s_27, R.raw.snd_ua_s_28, R.raw.snd_ua_s_29, R.raw.snd_ua_s_30,
            R.raw.snd_ua_s_31, R.raw.snd_ua_s_32, R.raw.snd_ua_s_33};
    /**
     * Ukrainian picture words; entry i is the word of card i, so the 33 entries follow the order
     * of LettersUa.
     */
    private static String[] LettersAUa = {
            "ананас", "банан", "вовк", "гриб", "ґудзик", "дім", "ескімо",
            "єнот", "жук", "заєць", "иній", "індик", "їжак", "йогурт",
            "кіт", "лисиця", "миша", "ніс", "олень", "півень", "риба",
            "сова", "тигр", "удав", "фрукт", "хліб", "цибуля", "чайник",
            "шапка", "щука", "кінь", "юшка", "яблуко"};

    /**
     * EN has 26 cards, so each EN array holds 26 entries and getCards builds 26 LetterCards when
     * setEnCards runs.
     */
    private static Integer[] LettersEn = {
            R.drawable.card_en_1, R.drawable.card_en_2, R.drawable.card_en_3, R.drawable.card_en_4,
            R.drawable.card_en_5, R.drawable.card_en_6, R.drawable.card_en_7, R.drawable.card_en_8,
            R.drawable.card_en_9, R.drawable.card_en_10, R.drawable.card_en_11, R.drawable.card_en_12,
            R.drawable.card_en_13, R.drawable.card_en_14, R.drawable.card_en_15, R.drawable.card_en_16,
            R.drawable.card_en_17, R.drawable.card_en_18, R.drawable.card_en_19, R.drawable.card_en_20,
            R.drawable.card_en_21, R.drawable.card_en_22, R.drawable.card_en_23, R.drawable.card_en_24,
            R.drawable.card_en_25, R.drawable.card_en_26};
    /**
     * Picture drawables for the EN cards, index-aligned with LettersEn.
     */
    private static Integer[] ImgEn = {
            R.drawable.pic_en_1, R.drawable.pic_en_2, R.drawable.pic_en_3, R.drawable.pic_en_4,
            R.drawable.pic_en_5, R.drawable.pic_en_6, R.drawable.pic_en_7, R.drawable.pic_en_8,
            R.drawable.pic_en_9, R.drawable.pic_en_10, R.drawable.pic_en_11, R.drawable.pic_en_12,
            R.drawable.pic_en_13, R.drawable.pic_en_14, R.drawable.pic_en_15, R.drawable.pic_en_16,
            R.drawable.pic_en_17, R.drawable.pic_en_18, R.drawable.pic_en_19, R.drawable.pic_en_20,
            R.drawable.pic_en_21, R.drawable.pic_en_22, R.drawable.pic_en_23, R.drawable.pic_en_24,
            R.drawable.pic_en_25, R.drawable.pic_en_26};
    /**
     * Letter sounds for EN, entry i for the letter of LettersEn[i].
     */
    public static Integer[] soundLetterEn = {
            R.raw.snd_en_b_1, R.raw.snd_en_b_2, R.raw.snd_en_b_3, R.raw.snd_en_b_4, R.raw.snd_en_b_5,
            R.raw.snd_en_b_6, R.raw.snd_en_b_7, R.raw.snd_en_b_8, R.raw.snd_en_b_9, R.raw.snd_en_b_10,
            R.raw.snd_en_b_11, R.raw.snd_en_b_12, R.raw.snd_en_b_13, R.raw.snd_en_b_14, R.raw.snd_en_b_15,
            R.raw.snd_en_b_16, R.raw.snd_en_b_17, R.raw.snd_en_b_18, R.raw.snd_en_b_19, R.raw.snd_en_b_20,
            R.raw.snd_en_b_21, R.raw.snd_en_b_22, R.raw.snd_en_b_23, R.raw.snd_en_b_24, R.raw.snd_en_b_25,
            R.raw.snd_en_b_26};
    /**
     * Picture sounds for EN, in the same order as ImgEn.
     */
    public static Integer[] soundPicEn = {
            R.raw.snd_en_s_1, R.raw.snd_en_s_2, R.raw.snd_en_s_3, R.raw.snd_en_s_4, R.raw.snd_en_s_5,
            R.raw.snd_en_s_6, R.raw.snd_en_s_7, R.raw.snd_en_s_8, R.raw.snd_en_s_9, R.raw.snd_en_s_10,
            R.raw.snd_en_s_11, R.raw.snd_en_s_12, R.raw.snd_en_s_13, R.raw.snd_en_s_14, R.raw.snd_en_s_15,
            R.raw.snd_en_s_16, R.raw.snd_en_s_17, R.raw.snd_en_s_18, R.raw.snd_en_s_19, R.raw.snd_en_s_20,
            R.raw.snd_en_s_21, R.raw.snd_en_s_22, R.raw.snd_en_s_23, R.raw.snd_en_s_24, R.raw.snd_en_s_25,
            R.raw.snd_en_s_26};
    /**
     * English picture words, 26 of them, one per EN card in alphabet order.
     */
    private static String[] LettersAEn = {
            "apple", "ball", "cat", "dog", "egg", "fish", "goat",
            "hat", "ice", "jam", "kite", "lion", "moon", "nest",
            "orange", "pig", "queen", "rabbit", "sun", "tree", "umbrella",
            "van", "wolf", "xylophone", "yogurt", "zebra"};

    // imageView33 is listed too, so that a tap on it finds card 33.
    public static int[] AbcImg = {
            R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
            R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10,
            R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15,
            R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20,
            R.id.imageView21, R.id.imageView22, R.id.imageView23, R.id.imageView24, R.id.imageView25,
            R.id.imageView26, R.id.imageView27, R.id.imageView28, R.id.imageView29, R.id.imageView30,
            R.id.imageView31, R.id.imageView32, R.id.imageView33};

    /**
     * Static field initializers run top to bottom, so this line has to stay below the RU arrays it
     * reads; placed above them it would pass nulls to getCards and fail when the class loads.
     * Until a set* method runs, callers see the 33 RU cards.
     */
    public static LetterCard[] LetterCards = getCards(LettersRu, ImgRu, soundLetterRu, soundPicRu, LettersA);

    /**
     * letters.length sets the count, so img, soundLetter, soundPic and names must each hold at
     * least that many entries or the loop throws ArrayIndexOutOfBoundsException. The LetterCard
     * constructor takes picture, picture sound, letter sound, letter card, word, an order unlike
     * this method's parameters.
     */
    private static LetterCard[] getCards(Integer[] letters, Integer[] img, Integer[] soundLetter, Integer[] soundPic, String[] names) {
        // Sized from letters: 33 for RU and UA, 26 for EN.
        LetterCard[] cards = new LetterCard[letters.length];
        for (int i = 0; i < cards.length; i++) {
            // Entry i of each array goes into card i; for RU, i = 0 takes pic_ru_1, s1, b1b,
            // card_ru_1 and the first word of LettersA.
            cards[i] = new LetterCard(img[i], soundPic[i], soundLetter[i], letters[i], names[i]);
        }
        // A new array on each call; nothing is cached, so every set* call creates fresh cards.
        return cards;
    }

    /**
     * Makes cards current and shows card i's letter image in view i.
     */
    private static void setCards(LetterCard[] cards, ImageView[] views) {
        // LetterCards is replaced before any view is touched, so readers of LetterCards see the
        // new language even if a view call below throws.
        LetterCards = cards;
        // Runs over the views, not the cards: view i shows card i, so views may hold no more
        // entries than the chosen language has cards (26 for EN); cards beyond views.length stay
        // current but get no view.
        for (int i = 0; i < views.length; i++) {
            // Whatever getLetter returns is used as a drawable resource id.
            views[i].setImageResource(cards[i].getLetter());
        }
    }

    /**
     * Brings back the RU set that LetterCards holds at class load, built anew.
     */
    public static void setRuCards(ImageView[] views) {
        setCards(getCards(LettersRu, ImgRu, soundLetterRu, soundPicRu, LettersA), views);
    }

    /**
     * Switches LetterCards and the views to the 33 Ukrainian cards.
     */
    public static void setUaCards(ImageView[] views) {
        setCards(getCards(LettersUa, ImgUa, soundLetterUa, soundPicUa, LettersAUa), views);
    }

    /**
     * Switches to the 26 English cards; each of views needs a card at its index.
     */
    public static void setEnCards(ImageView[] views) {
        setCards(getCards(LettersEn, ImgEn, soundLetterEn, soundPicEn, LettersAEn), views);
    }

    /**
     * Resizes every view listed in AbcImg, all 33, through the framework's setSizeViewScale with
     * one width and height, whatever language is current.
     */
    public static void setAbcImgScale(TableLayout table, int width, int height) {
        for (int id : AbcImg) {
            // Each id is looked up inside table, so the views must belong to that layout.
            DisplayConfiguration.setSizeViewScale(table.findViewById(id), width, height);
        }
    }
}
