/*
 * Holds one puzzle piece: its ImageView, image resource, sound, its own id and the twinId of the
 * card it pairs with, all fixed at construction. Only the movable flag and the used flag, which
 * starts false, change afterwards.
 */
package com.fenlaza.framework;

import android.widget.ImageView;

public class PazzleCard {

    private int id;
    private ImageView view;
    private int imgResours;
    private boolean isUsed = false;
    private  int sound;
    /**
     * Identifies the matching card by its id rather than holding a reference to it.
     */
    private  int twinId;


    private boolean isMovable;

    public PazzleCard(ImageView view, int imgResours, int sound, boolean isMovable, int id, int twinId) {
        this.view = view;
        this.imgResours = imgResours;
        this.sound = sound;
        this.isMovable = isMovable;
        this.id = id;
        this.twinId = twinId;
    }

    public int getImgResours() {
        return imgResours;
    }

    public ImageView getView() {

        return view;
    }

    public int getSound() {
        return sound;
    }

    public boolean isMovable() {
        return isMovable;
    }

    public void setMovable(boolean movable) {
        isMovable = movable;
    }

    public int getId() {
        return id;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setIsUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public int getTwinId() {
        return twinId;
    }
}
