package com.fenlaza.wordpuzzlegame;

import android.view.MotionEvent;

import com.fenlaza.framework.DisplayConfiguration;

public class MovePiece {

    /**
     * True, and the slot done, when the dragged piece's corner (the event less the grab offset)
     * is within borderForCheckPosition of the slot.
     */
    public static boolean checkPosition(Piece slot, MotionEvent event, int offsetX, int offsetY) {
        if (Math.abs(event.getX() - offsetX - slot.getPositionX()) <= DisplayConfiguration.borderForCheckPosition
                && Math.abs(event.getY() - offsetY - slot.getPositionY()) <= DisplayConfiguration.borderForCheckPosition) {
            slot.setDone(true);
            return true;
        }
        return false;
    }
}
