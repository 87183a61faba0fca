/*
 * Checks the home screen's tiger, its background-music button and its store links in Robolectric.
 * Before each test, the TestHost callback keeps the newest sound in lastSound, and
 * MediaControl.setPlayedBG(true) is set before any activity is built. The music test relies on
 * that to find MediaControl's static player already playing after setup. The tiger click and the
 * destroy both run through TestHost.releases with the activity passed in.
 */
package com.fenlaza;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.fenlaza.framework.MediaControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tiger, the music button and the store links of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenButtonsTest {

    private DataSource lastSound;

    @Before
    public void knowTheSounds() {
        TestHost.know(ds -> lastSound = ds);
        // Set before setup, because the music test expects the background player to be playing as
        // soon as the screen is up.
        MediaControl.setPlayedBG(true);
    }

    @Test
    public void tigerShakesAndPlaysTheBear() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View tiger = main.findViewById(R.id.tiger);
        // The click starts an animation on the tiger and reports the bear sound, written as a
        // resource URI from the package name and the raw id.
        TestHost.releases(main, tiger::performClick);
        assertNotNull(tiger.getAnimation());
        assertEquals(DataSource.toDataSource("android.resource://com.fenlaza/" + R.raw.bear), lastSound);
        TestHost.releases(main, controller::destroy);
    }

    @Test
    public void musicButtonSwitchesTheIconAndTheMusic() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MediaControl's private static player, read by reflection. The same object is checked
        // through the clicks, the pause and the resume.
        MediaPlayer music = ReflectionHelpers.getStaticField(MediaControl.class, "mPlayerBG");
        View button = controller.get().findViewById(R.id.main_bg_sound_control);
        assertTrue(music.isPlaying());
        // Each click flips both playback and the button's background resource, off then on again.
        // Pausing the activity stops the music and resuming starts it again.
        button.performClick();
        assertFalse(music.isPlaying());
        assertEquals(R.drawable.mus_bg_off, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertTrue(music.isPlaying());
        assertEquals(R.drawable.mus_bg, shadowOf(button.getBackground()).getCreatedFromResId());
        controller.pause();
        assertFalse(music.isPlaying());
        controller.resume();
        assertTrue(music.isPlaying());
    }

    @Test
    public void storeLinksOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // links[i] pairs with urls[i]. Each click must start an ACTION_VIEW intent with exactly
        // that address.
        int[] links = {R.id.reclama_alphobet, R.id.reclama_words, R.id.reclama_logo, R.id.reclama_pazzle};
        String[] urls = {"https://play.google.com/store/apps/details?id=com.fenlaza_paid",
                "https://play.google.com/store/apps/details?id=com.wordsandletters",
                "https://play.google.com/store/apps/details?id=devstudio.alphabetpazzle_paid",
                "https://play.google.com/store/search?q=devstudio&c=apps"};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }
}
