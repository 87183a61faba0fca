package com.fenlaza.u430nimalspuzzle;

import android.content.Context;

import com.fenlaza.framework.SoundControl;

/**
 * Asset sounds of the puzzle: 1 the picture breaks apart, 2 a piece is placed, 3 the puzzle is done.
 */
public class MediaPuzzle {

    private String[] files = {"sounds/elements_break.mp3", "sounds/boom.mp3", "sounds/aplause.mp3"};

    private SoundControl soundControl;
    private int[] sounds = new int[files.length];

    public MediaPuzzle(Context context) {
        soundControl = new SoundControl(context, files.length);
        for (int i = 0; i < files.length; i++) {
            sounds[i] = soundControl.loadSound(files[i]);
        }
    }

    public void playEffect() {
        playBeep(1);
    }

    public void playBeep(int number) {
        soundControl.playSound(sounds[number - 1]);
    }
}
