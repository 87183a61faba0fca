/*
 * Carries the data for one letter card. The image, picture sound, letter sound, letter value and
 * picture name are fixed at construction; only the show-letter flag, false until setShowLetter is
 * called, changes later.
 */
package com.fenlaza.framework;

public class LetterCard {


    private int img;
    private boolean isShowLetter = false;
    private int soundPic;
    private int soundLetter;

    private  int letter;

    private  String namePic;

    /**
     * Parameter order is image, picture sound, letter sound, letter, then name; the first four are
     * all ints, so the compiler cannot catch them being passed in the wrong order.
     */
    public LetterCard( int img, int soundPic, int soundLetter, int letter, String namePic) {
        this.img = img;
        this.soundPic = soundPic;
        this.soundLetter = soundLetter;
        this.letter = letter;
        this.namePic = namePic;

    }

    public String getNamePic() {
        return namePic;
    }

    public int getLetter() {
        return letter;
    }

    public boolean isShowLetter() {
        return isShowLetter;
    }

    public void setShowLetter(boolean showLetter) {
        isShowLetter = showLetter;
    }


    public int getImg() {
        return img;
    }

    public int getSoundPic() {
        return soundPic;
    }

    public int getSoundLetter() {
        return soundLetter;
    }
}
