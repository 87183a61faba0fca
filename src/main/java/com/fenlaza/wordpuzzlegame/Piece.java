package com.fenlaza.wordpuzzlegame;

import android.widget.ImageView;

/**
 * One letter or slot of the word: its view, its place in pixels and its letter's index in
 * Letters.letters.
 */
public class Piece {

    private ImageView image;
    private int positionX;
    private int positionY;
    private int letter;
    private boolean isDone = false;

    public Piece(ImageView image, int positionX, int positionY, int letter) {
        this.image = image;
        this.positionX = positionX;
        this.positionY = positionY;
        this.letter = letter;
    }

    public ImageView getImage() {
        return image;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public int getLetter() {
        return letter;
    }

    public boolean isDone() {
        return isDone;
    }

    void setDone(boolean done) {
        isDone = done;
    }
}
