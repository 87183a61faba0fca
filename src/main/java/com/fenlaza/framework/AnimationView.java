/*
 * Plays an entry sequence over an array of views: each view in turn animates in, becomes visible
 * and triggers a voice clip, and the next starts only when the previous animation ends. The first
 * half of the array slides in from the left and the rest scale in. While each animation runs
 * PazzleGame.isGameStarted is false, and it is set back to true at the animation's end.
 */
package com.fenlaza.framework;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.fenlaza.R;

/**
 * Animation helpers for views.
 */
public class AnimationView {
    /**
     * Length in milliseconds of each step of the entry sequence.
     */
    private static final int DURATION_FOR_PAZZLE = 350;

    /**
     * ANimation view to specific position
     *
     * @param views View[] all views
     * @param index Position
     */
    public static void translateFromToRealLocationOneByOne(final View[] views, final int index, final MediaControl mediaControl) {
        // Starts at -200 scaled by DisplayConfiguration.scaleX on the x axis and ends at offset 0,
        // the view's laid-out position.
        Animation animation = AnimationView.getTranslateAnimation(-200
                * DisplayConfiguration.scaleX, 0, 0, 0, DURATION_FOR_PAZZLE);
        views[index].startAnimation(animation);
        views[index].setVisibility(View.VISIBLE);
        playVoice(mediaControl, R.raw.translate);
        // getAnimation returns the animation just started, so the listener attaches to it. Because
        // the chain is driven from onAnimationEnd, only one view animates at a time.
        views[index].getAnimation().setAnimationListener(
                new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        PazzleGame.isGameStarted = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        PazzleGame.isGameStarted = true;
                        // views.length / 2 is integer division. Example with 6 views: indices 0, 1
                        // and 2 slide, and the end of index 2 hands index 3 to the scale chain,
                        // which runs 3, 4 and 5.
                        if (index + 1 < views.length / 2) {
                            translateFromToRealLocationOneByOne(views, index + 1, mediaControl);
                        } else {
                            scaleFromToRealLocationOneByOne(views, index + 1, mediaControl);
                        }
                    }
                });
    }

    public static void scaleFromToRealLocationOneByOne(final View[] views, final int index, final MediaControl mediaControl) {

        Animation animation = AnimationUtils.loadAnimation(views[index].getContext(), R.anim.scale_abc);
        animation.setDuration(DURATION_FOR_PAZZLE);
        views[index].startAnimation(animation);
        views[index].setVisibility(View.VISIBLE);
        playVoice(mediaControl, R.raw.scale);
        views[index].getAnimation().setAnimationListener(
                new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        PazzleGame.isGameStarted = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        PazzleGame.isGameStarted = true;
                        // The chain stops after the last index, leaving isGameStarted true.
                        if (index + 1 < views.length) {
                            scaleFromToRealLocationOneByOne(views, index + 1, mediaControl);
                        }
                    }
                });
    }

    public static Animation getTranslateAnimation(float fromX, float toX, float fromY, float toY, int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    public static Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int duration) {
        // The pivot 50, 50 is in absolute pixels from the view's top-left corner, as this
        // ScaleAnimation constructor takes it, not a fraction of the view's size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, 50, 50);
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    public static void playVoice(final MediaControl mediaControl, final int voice) {
        mediaControl.playSoundWithStopBefore(voice);
    }
}
