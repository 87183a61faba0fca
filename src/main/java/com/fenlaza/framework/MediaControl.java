/*
 * Plays the app's sounds with Android MediaPlayer. One looping background track is shared
 * statically by every instance, and each instance has one short-effect player that is replaced on
 * every request. The background player is created on first construction, then started or paused
 * according to the static isPlayedBG flag, which outlives any instance. Effects can also be
 * chained, each starting when the previous one finishes.
 */
package com.fenlaza.framework;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenlaza.R;

import java.util.ArrayList;

public class MediaControl {

    String[] files = {"sounds/elements_break.mp3", "sounds/boom.mp3", "sounds/aplause.mp3" };

    private Context context;
    private MediaPlayer mPlayer;

    private MediaPlayer mediaPlayer;

    /**
     * Created once and shared, so pausing or resuming from any instance affects the same track.
     */
    private static MediaPlayer mPlayerBG;


    private static boolean isPlayedBG = true;
    private static boolean isPlayedAnimation = true;

    public static boolean isPlayedBG() {
        return isPlayedBG;
    }

    public static void setPlayedBG(boolean playedBG) {
        isPlayedBG = playedBG;
    }

    public static boolean isPlayedAnimation() {
        return isPlayedAnimation;
    }

    public static void setPlayedAnimation(boolean playedAnimation) {
        isPlayedAnimation = playedAnimation;
    }

    public MediaControl(Context context) {


        if(this.context == null )
            this.context = context;
        startBackgroundMedia();
    }

    public MediaPlayer playSound(int soundId) {

        // Releases the previous effect before starting the new one, so each instance plays at most
        // one effect at a time.
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = MediaPlayer.create(context, soundId);
        mPlayer.start();

        return mPlayer;

    }

    public MediaPlayer playSoundWithStopBefore(int soundId) {

        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = MediaPlayer.create(context, soundId);


        mPlayer.start();


        return mPlayer;

    }

    /**
     * Consumes the caller's list: each step removes the head, and the completion callback recurses
     * on what is left. For [a, b], a plays and the list becomes [b]; when a ends, b plays and the
     * list empties; the next completion returns. A null head stops the chain early.
     */
    public void playSoundsList(final ArrayList<Integer> sounds) {

        if(sounds.size() == 0 || sounds.get(0) == null)
            return;

        MediaPlayer p =  playSoundWithStopBefore(sounds.get(0));
        sounds.remove(0);

        p.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playSoundsList(sounds);
            }
        });
    }


    public  void startBacgroundMusic() {


        if(isPlayedBG) {
            // mPlayerBG must exist at this point; the constructor creates it before the first
            // call.
            mPlayerBG.start();
        }

        else
            mPlayerBG.pause();


    }

    public void pauseBacgroundMedia() {


        if (mPlayerBG !=null)
            mPlayerBG.pause();
    }

    private void startBackgroundMedia(){

        if (mPlayerBG == null) {
            mPlayerBG = MediaPlayer.create(context, R.raw.bg_sound);
            mPlayerBG.setVolume(0.1f, 0.1f);
            mPlayerBG.setLooping(true);
        }

         startBacgroundMusic();
    }

    public void controlBackgrounMisic(boolean stopMisic){
        // Despite the parameter name, true plays the background track and false pauses it, and the
        // static flag keeps the choice.
        isPlayedBG = stopMisic;
        startBacgroundMusic();
    }
    public void controlPlayEffect(boolean playEffect){
        // Only records the flag for readers of isPlayedAnimation; playback is not touched.
        isPlayedAnimation = playEffect;



    }

    public  void pause(){

        pauseBacgroundMedia();
        if (mPlayer !=null)
            mPlayer.pause();
    }

    /**
     * Releases only the effect player; the shared background player keeps its state.
     */
    public void close(){

        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }

    }
}
