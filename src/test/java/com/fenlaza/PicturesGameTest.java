/*
 * Plays the picture-pairs game through Robolectric. Card tops are found by view ids equal to their
 * index, and the picture under each top is the child just before it. A card counts as open when
 * its top is fully transparent. solve taps each pair of shut cards with the same picture and lets
 * two seconds pass after each pair. Every sound is appended to heard, so checks ask whether a
 * sound played at any point. After a round, a popup button found by its drawable resource leads to
 * the next level, back, or a replay.
 */
package com.fenlaza;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlaza.framework.MediaControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.fenlaza.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pairs stay open, wrong pairs turn back, all pairs bring the popup that picks the level. */
@RunWith(RobolectricTestRunner.class)
public class PicturesGameTest {

    private final List<DataSource> heard = new ArrayList<>();
    private RelativeLayout field;

    /** The cards' question sides; a card's id is its index. */
    private List<View> cards() {
        List<View> tops = new ArrayList<>();
        // Stops at the first id with no view, so card ids must run 0, 1, 2 without a gap.
        for (int i = 0; field.findViewById(i) != null; i++) tops.add(field.findViewById(i));
        return tops;
    }

    /** The picture under a card: added just before it. */
    private int picture(View top) {
        // Relies on each picture being added to the field directly before its top.
        View bottom = field.getChildAt(field.indexOfChild(top) - 1);
        return shadowOf(((ImageView) bottom).getDrawable()).getCreatedFromResId();
    }

    private boolean isOpen(View top) {
        return top.getAlpha() == 0;
    }

    private void tap(View a, View b) {
        a.performClick();
        b.performClick();
        // Two seconds cover the flip and any turn back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void solve() {
        List<View> cards = cards();
        for (View a : cards) {
            for (View b : cards) {
                // Cards already open, including those opened earlier in the same loop, are
                // skipped, so each pair is tapped once.
                if (a != b && !isOpen(a) && !isOpen(b) && picture(a) == picture(b)) {
                    tap(a, b);
                    assertTrue(isOpen(a) && isOpen(b));
                    assertTrue(heard.contains(DataSource.toDataSource("android.resource://com.fenlaza/" + R.raw.welldone)));
                }
            }
        }
    }

    /**
     * Clicks the first visible ImageView in the field whose drawable came from button; if none is
     * found, the test fails.
     */
    private void popup(int button) {
        for (int i = 0; i < field.getChildCount(); i++) {
            View view = field.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE && view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == button) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no popup");
    }

    @Test
    public void pairsStayOpenWrongPairsTurnBackAndThePopupPicksTheLevel() {
        // Registered in the test itself, before any screen is built, so heard collects every
        // report from the start.
        TestHost.know(ds -> heard.add(ds));
        MediaControl.setPlayedBG(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PicturesActivity game = open(open(main, R.id.button_pazzle, GameMenuActivity.class),
                R.id.button_menu_guess, PicturesActivity.class);
        field = game.findViewById(R.id.root_field_pictures);
        // The first level has 4 cards, next gives 6, and back returns to 4.
        assertEquals(4, cards().size());

        solve();
        assertTrue(heard.contains(DataSource.toDataSource("android.resource://com.fenlaza/" + R.raw.aplause5)));
        popup(R.drawable.dialog_button_next);
        assertEquals(6, cards().size());
        solve();
        popup(R.drawable.dialog_button_back);
        assertEquals(4, cards().size());

        // Pairs may share a picture; replay the level until two cards differ.
        View a = null, b = null;
        // Up to 20 rounds are solved and refreshed until two cards with different pictures turn
        // up.
        for (int tries = 0; a == null && tries < 20; tries++) {
            for (View x : cards()) {
                for (View y : cards()) {
                    if (picture(x) != picture(y)) { a = x; b = y; }
                }
            }
            if (a == null) { solve(); popup(R.drawable.dialog_button_refresh); assertEquals(4, cards().size()); }
        }
        // While the wrong pair turns open (frames follow the clock: 100 ms of a 300 ms flip), a third card stays shut.
        List<View> others = cards();
        others.remove(a);
        others.remove(b);
        View c = others.get(0);
        ShadowChoreographer.setPaused(true);
        a.performClick();
        b.performClick();
        c.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The third tap has not started a flip while the wrong pair is still turning.
        assertEquals(0f, c.getRotationY(), 0f);
        ShadowChoreographer.setPaused(false);
        // With frames running again and 2 s passed, the wrong pair has turned back and c never
        // opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(isOpen(a) || isOpen(b) || isOpen(c));
    }
}
