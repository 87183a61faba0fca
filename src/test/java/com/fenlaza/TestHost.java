package com.fenlaza;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenlaza.framework.MediaControl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share. The device's part under Robolectric: every sound is known and lasts 200 ms. The looping
 * background music lasts 10 minutes and is made anew for each test, since the host doubles a
 * looping player's events on each loop, which floods the looper in long waits.
 */
final class TestHost {

    static void know(Consumer<DataSource> heard) {
        DataSource music = sound(R.raw.bg_sound);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            if (ds.equals(music)) {
                return new ShadowMediaPlayer.MediaInfo(600000, 0);
            }
            heard.accept(ds);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        ReflectionHelpers.setStaticField(MediaControl.class, "mPlayerBG", null);
    }

    /** Taps the button on the screen, then opens the screen that the tap started. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        return start(from, button, screen).get();
    }

    static <T extends Activity> ActivityController<T> start(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** The step frees the owner's player (its field mPlayer), not just resets it. */
    static void releases(Object owner, Runnable step) {
        MediaPlayer before = ReflectionHelpers.getField(owner, "mPlayer");
        step.run();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
    }

    static DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://com.fenlaza/" + id);
    }

    static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
