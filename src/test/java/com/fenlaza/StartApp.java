/*
 * Boots the launcher activity under Robolectric with native graphics, draws its whole window into
 * a bitmap and writes it to target/home-screen.png, printing where it went.
 */
package com.fenlaza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The start command (see README): runs the launcher activity under Robolectric and saves what
 * the home screen shows as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Before
    public void knowTheSounds() {
        // Every sound is known with a no-op listener and the shared background player is cleared,
        // so the media calls the activity makes on setup find durations.
        TestHost.know(ds -> { });
    }

    @Test
    public void showHomeScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The decor view already has its size because setup() laid it out; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // The mkdirs result is ignored, so an existing target folder is fine.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The run fails only if compress wrote no bytes.
        assertTrue(png.length() > 0);
        System.out.println("Home screen saved: " + png.getAbsolutePath());
    }
}
