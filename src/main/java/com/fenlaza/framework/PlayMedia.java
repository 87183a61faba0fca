/*
 * Plays a raw resource and forgets it: each call makes its own MediaPlayer, starts it and releases
 * it when playback completes. playSongWithoutReset chains a second resource after the first.
 */
package com.fenlaza.framework;

import android.content.Context;
import android.media.MediaPlayer;

public class PlayMedia {
	
    public static void playSongWithoutReset(final Context context, final int id, final int nextId) {
	    // MediaPlayer.create returns null on failure. Here the resulting exception is swallowed,
	    // but the chained playMedia runs later in the callback, outside this try, and has no such
	    // guard.
	    try {
	       MediaPlayer player = MediaPlayer.create(context, id);
	       player.start();
	       player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		        @Override
		        public void onCompletion(MediaPlayer mp) {
		        mp.release();
		        playMedia(context, nextId);
		        }
	        });
	    } catch (Exception e) {
	    }
	}


    public static void playMedia(Context context, int id){
    	MediaPlayer player = MediaPlayer.create(context, id);
    	player.start();
    	player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    		@Override
    		public void onCompletion(MediaPlayer mp) {
    			mp.release();
    		}
    	});
    }

}
