package com.fenlaza.u430nimalspuzzle;

import android.view.MotionEvent;

public class MovePiece {

    /**
     * False when the dragged piece is within borderForCheckPosition of its place in the picture;
     * the piece is then placed. True while it is elsewhere.
     */
    public static boolean checkPosition(Piece piece, MotionEvent event, int offsetX, int offsetY) {
        if (Math.abs(event.getX() - offsetX - piece.getPositionOnPazzleX()) < DisplayConfiguration.borderForCheckPosition
                && Math.abs(event.getY() - offsetY - piece.getPositionOnPazzleY()) < DisplayConfiguration.borderForCheckPosition) {
            piece.isInPlace = false;
            return false;
        }
        return true;
    }

    public static void setPosition(Piece piece, int x, int y, int r, int b) {
        DisplayConfiguration.setPosition(piece.getImageView(), x, y, r, b);
    }
}
