package com.fenlaza.u430nimalspuzzle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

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

    /**
     * The framework's move for this landscape screen, whose width is the larger side: the view's
     * top-left follows the touch point minus (xCenter, yCenter) and the view stays on the screen.
     */
    public static void move(View view, MotionEvent motion, int xCenter, int yCenter){
        int screenWidth = Math.max(width, height);
        int screenHeight = Math.min(width, height);
        int leftMargin = Math.max(0, Math.min((int) motion.getX() - xCenter, screenWidth - view.getWidth()));
        int topMargin = Math.max(0, Math.min((int) motion.getY() - yCenter, screenHeight - view.getHeight()));
        setPosition(view, leftMargin, topMargin, 0, 0);
    }
}
