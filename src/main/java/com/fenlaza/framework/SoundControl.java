/*
 * Wraps a SoundPool that plays short sounds on the music stream, loading them from assets or
 * resources and playing them by ID. The constructor builds the pool and onDestroy releases it; the
 * next playSound call rebuilds it. The loading methods and autoPause/autoResume use the pool
 * directly, so they need it to be live.
 */
package com.fenlaza.framework;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class SoundControl {

    private SoundPool mSoundPool;
    private Context context;

    /**
     * Kept so that playSound can rebuild the pool with the same stream limit after onDestroy.
     */
    private int _maxStreams;

    public SoundControl(Context context, int maxStreams) {
        this.context = context;
        _maxStreams = maxStreams;

        onCreate(maxStreams);
    }

    private void onCreate(int maxStreams) {
        if (Build.VERSION.SDK_INT < 21) {
            createOldSoundPool(maxStreams);
        }else {
            createOldSoundPool(maxStreams);
        }
    }

    @SuppressWarnings("deprecation")
    private void createOldSoundPool(int maxStreams){
        mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    private void createNewSoundPool(){
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    public int playSound(int resId){
        if (resId > 0) {
            if (mSoundPool != null) {
                // Plays at full volume on both channels, with priority 0, no looping and normal
                // rate; SoundPool returns the stream ID, or 0 if it cannot play.
                return mSoundPool.play(resId, 1, 1, 0, 0, 1f);
            }
            // the pool was released, so create it again
            onCreate(_maxStreams);
            return playSound(resId);
        }
        // Zero and negative IDs return -1 without touching the pool.
        return -1;
    }

    public int loadSound(String name) {
        AssetFileDescriptor afd;
        try {
            afd = context.getAssets().openFd(name);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        int soundId = mSoundPool.load(afd, 1);
        // A failing close is only logged; the ID from load is still returned.
        try {
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return soundId;

    }

    public int loadSound(int resId) {
        return mSoundPool.load(context, resId, 1);
    }

    public void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        // Setting the field to null is what lets playSound detect the release and rebuild the
        // pool.
        mSoundPool = null;
    }

    public void autoPause(){
        mSoundPool.autoPause();
    }
    public void autoResume(){
        mSoundPool.autoResume();
    }

}
