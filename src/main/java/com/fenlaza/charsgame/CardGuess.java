/*
 * Holds the resource ids for one card (the letter picture, the letter sound, a naming voice clip
 * and a named picture) and its text name, all set only in the constructor and read through
 * getters.
 */
package com.fenlaza.charsgame;

public class CardGuess {
    private int pic;//Pic of Letter
    private int sound; //Sound
    private int soundName;
    private int picName;
    private String name;

    public CardGuess(int pic, int sound, int soundName, int picName, String name) {
        this.pic = pic;
        this.sound = sound;
        this.soundName = soundName;
        this.picName = picName;
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getPicName() {
        return picName;
    }

    public int getSoundName() {
        return soundName;
    }

    public int getSound() {
        return sound;
    }
}
