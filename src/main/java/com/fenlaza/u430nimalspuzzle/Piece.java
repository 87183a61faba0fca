package com.fenlaza.u430nimalspuzzle;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.fenlaza.framework.AnimationView;

/**
 * One piece of the picture. Positions and size are in design units; the getters of positions
 * return scaled pixels.
 */
public class Piece {

    private ImageView imageView;
    private int width;
    private int height;
    private int pazzleX;
    private int pazzleY;
    private int boardX;
    private int boardY;

    /**
     * True while the piece still has to be placed. A piece whose board place is its place in the
     * picture (the base) starts placed.
     */
    public boolean isInPlace;

    /**
     * The move from the place in the picture to the place on the board.
     */
    public Animation animation;

    public Piece(ImageView imageView, int width, int height, int pazzleX, int pazzleY, int boardX, int boardY) {
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.pazzleX = pazzleX;
        this.pazzleY = pazzleY;
        this.boardX = boardX;
        this.boardY = boardY;
        isInPlace = pazzleX != boardX || pazzleY != boardY;
        animation = AnimationView.getTranslateAnimation(getPositionOnPazzleX() - getPositionOnBoardX(), 0,
                getPositionOnPazzleY() - getPositionOnBoardY(), 0, 1000);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getPositionOnPazzleX() {
        return pazzleX * DisplayConfiguration.scaleX;
    }

    public float getPositionOnPazzleY() {
        return pazzleY * DisplayConfiguration.scaleX;
    }

    public float getPositionOnBoardX() {
        return boardX * DisplayConfiguration.scaleX;
    }

    public float getPositionOnBoardY() {
        return boardY * DisplayConfiguration.scaleX;
    }
}
