package com.fenlaza.pictures;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

import com.fenlaza.R;

/**
 * One card made of two stacked views: the top shows the question side and the bottom shows the
 * picture. isPressed means open, and isGuess means matched.
 */
public class  PicCard {

    private boolean isGuess;
    private int pic;
    private int topPic;
    private int bottomPic;
    private ImageView topImage;
    private ImageView bottomImage;
    private boolean isPressed = false;
    private AnimatorSet animOpenCard;
    private AnimatorSet animCloseCard;


    public PicCard(ImageView topImageView, ImageView bottomImage, int pic, int topPic, int bottomPic) {
        this.topImage = topImageView;
        this.bottomImage = bottomImage;
        this.pic = pic;
        this.topPic = topPic;
        this.bottomPic = bottomPic;
        setResources();
        loadAnimations();
    }

    private void setResources() {
        //the backround is there that there is no white flashing on the screen, when we open the card,
        // but the question is still visible on it
        topImage.setImageResource(topPic);
        // The background stays under the picture, so nothing white shows during the flip.
        bottomImage.setBackgroundResource(bottomPic);
        bottomImage.setImageResource(pic);
    }

    public void setTopImage(ImageView topImage) {
        this.topImage = topImage;
    }

    public void setBottomImage(ImageView bottomImage) {this.bottomImage = bottomImage; }

    public ImageView getBottomImage() { return bottomImage; }

    public ImageView getTopImage() {
        return topImage;
    }

    public int getBottomPic() {
        return bottomPic;
    }

    public int getTopPic() {
        return topPic;
    }

    public int getPic() {
        return pic;
    }

    public boolean isGuess() {
        return isGuess;
    }

    public void setGuess(boolean guess) {
        isGuess = guess;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    private void loadAnimations() {
        animOpenCard = (AnimatorSet) AnimatorInflater
                .loadAnimator(topImage.getContext(), R.animator.card_flip_left_out);
        animCloseCard = (AnimatorSet) AnimatorInflater
                .loadAnimator(topImage.getContext(), R.animator.card_flip_left_in);
    }

/**
 * Assigns the OnClickListener to the top image of the card, so that clicks on the card reach it.
 * @param listener the listener, or null to remove it
 */
    public void setListener(View.OnClickListener listener) {
        topImage.setOnClickListener(listener);
    }
    /**
     * If the card is not open yet, hides the backside of the card and shows the
     * frontside. (Turns the card to the other side)
     *
     */
    public void turnCard(){
        // Animators are inflated again on every flip, so getAnimOpenCard returns the one just
        // started.
        loadAnimations();
        // An already open card is left as it is.
        if (!isPressed) {
            // Opening flips the top view out and the bottom view in, at the same time.
            animOpenCard.setTarget(topImage);
            animCloseCard.setTarget(bottomImage);
            animOpenCard.start();
            animCloseCard.start();
            isPressed = true;
        }
    }
    public void turnCardBack(){
        loadAnimations();
        // The reverse of turnCard: the bottom flips out and the top flips in. It runs whether or
        // not the card is open.
        animOpenCard.setTarget(bottomImage);
        animCloseCard.setTarget(topImage);
        animOpenCard.start();
        animCloseCard.start();
        isPressed = false;
    }

    /**
     * Animator of the latest flip. GamePictures waits on it before closing a wrong pair.
     */
    public AnimatorSet getAnimOpenCard() {
        return animOpenCard;
    }
}
