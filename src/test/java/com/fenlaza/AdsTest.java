/*
 * Builds each of eight screens to check the last child of its ad layout, and drives
 * Banner.isNeedShows by setting Banner.startTime directly.
 */
package com.fenlaza;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenlaza.framework.Banner;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each screen puts a banner view in its ad layout; full-screen ads at most every 30 s. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void knowTheSounds() {
        TestHost.know(ds -> { });
    }

    @Test
    public void eachScreenHasABannerInItsAdLayout() {
        Class<?>[] screens = {Sliding.class, Numbers.class, Colors.class, CharsGameActivity.class,
                PicturesActivity.class, SpinnerActivity.class, PazzleActivity.class, WordPuzzleActivity.class};
        // Index i is the ad layout of screens[i], so both arrays must keep the same order and
        // length.
        int[] adLayouts = {R.id.banner_reklama_slide, R.id.banner_reklama_numbers, R.id.banner_reklama_colors,
                R.id.banner_reklama_chars, R.id.banner_reklama_pictures, R.id.banner_spinner_reclama,
                R.id.banner_reklama_pazzle, R.id.banner_reklama_word_puzzle};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass throws ClassCastException for a non-Activity class; setup() runs the
            // screen's start-up lifecycle.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            LinearLayout adLayout = screen.findViewById(adLayouts[i]);
            // An empty ad layout gives getChildAt(-1), null, failing instanceof; the screen's
            // simple name is the failure message.
            assertTrue(screens[i].getSimpleName(), adLayout.getChildAt(adLayout.getChildCount() - 1) instanceof AdView);
        }
    }

    @Test
    public void fullScreenAdsWaitMoreThanThirtySeconds() {
        // startTime is static and set by hand: -1 and 29 s ago must not ask for an ad, 32 s ago
        // must.
        Banner.startTime = -1;
        assertFalse(Banner.isNeedShows());
        Banner.startTime = System.currentTimeMillis() - 29000;
        assertFalse(Banner.isNeedShows());
        Banner.startTime = System.currentTimeMillis() - 32000;
        assertTrue(Banner.isNeedShows());
    }
}
