package com.fenlaza;

import com.fenlaza.framework.MediaControl;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

/**
 * The device's part under Robolectric: every sound is known and lasts 200 ms. The looping
 * background music lasts 10 minutes and is made anew for each test, since the host doubles a
 * looping player's events on each loop, which floods the looper in long waits.
 */
final class TestSounds {

    static void know(Consumer<DataSource> heard) {
        DataSource music = DataSource.toDataSource("android.resource://com.fenlaza/" + R.raw.bg_sound);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            if (ds.equals(music)) {
                return new ShadowMediaPlayer.MediaInfo(600000, 0);
            }
            heard.accept(ds);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        ReflectionHelpers.setStaticField(MediaControl.class, "mPlayerBG", null);
    }
}
