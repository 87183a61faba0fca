package com.fenlaza.u430nimalspuzzle;

import android.content.Context;

/**
 * The framework's screen metrics plus placing of puzzle pieces.
 */
public class DisplayConfiguration extends com.fenlaza.framework.DisplayConfiguration {

    public DisplayConfiguration(Context context) {
        super(context);
    }

    public static void setSizePieceScale(Piece piece) {
        setSizeViewScale(piece.getImageView(), piece.getWidth(), piece.getHeight());
    }

    /**
     * true puts the piece at its place in the picture, false at its place on the board.
     */
    public static void setPosition(Piece piece, boolean onPazzle) {
        if (onPazzle) {
            setPosition(piece.getImageView(), (int) piece.getPositionOnPazzleX(), (int) piece.getPositionOnPazzleY(), 0, 0);
        } else {
            setPosition(piece.getImageView(), (int) piece.getPositionOnBoardX(), (int) piece.getPositionOnBoardY(), 0, 0);
        }
    }
}
