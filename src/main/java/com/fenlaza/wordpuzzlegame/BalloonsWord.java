/*
 * Builds balloon views from random asset images and wires them so that a tap hides the balloon and
 * plays a sound.
 */
package com.fenlaza.wordpuzzlegame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlaza.framework.Balloons;
import com.fenlaza.framework.SoundControl;

import java.io.IOException;
import java.util.Random;

/**
 * Balloons of the word puzzle: a tapped balloon pops with a sound.
 */
public class BalloonsWord extends Balloons {

    /**
     * count balloon views, each a random image of the assets folder.
     */
    public static ImageView[] getImageViews(Context context, String folder, int count) throws IOException {
        String[] files = new AssetsFileLoader(context).getNameFiles(folder);
        ImageView[] imageViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            imageViews[i] = new ImageView(context);
            // Each balloon draws its own file, so images can repeat; an empty folder makes
            // nextInt(0) throw.
            imageViews[i].setImageBitmap(BackgroundDrawable.loadBitmap(context, folder + "/" + files[new Random().nextInt(files.length)]));
        }
        return imageViews;
    }

    public static void setupBalls(ViewGroup layout, ImageView[] balls, final int sound, final SoundControl soundControl) {
        // The parent Balloons class sets the views up in layout first; only then do they get click
        // listeners.
        setupBallsAfterV14(layout, balls);
        for (ImageView ball : balls) {
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GONE hides the balloon and takes it out of the layout's space; sound is
                    // passed straight to soundControl.playSound.
                    v.setVisibility(View.GONE);
                    soundControl.playSound(sound);
                }
            });
        }
    }
}
