/*
 * Exercises the home screen's letter cards, the language menu and the alphabet pager under a
 * Russian device configuration. start clears the app's preferences and optionally saves a
 * language, so each test begins from a known setting. openAlphabet follows the intent started by
 * the alphabet button into a new Sliding activity. Sounds are checked through lastSound, which the
 * TestHost callback fills. Pager pages are looked up among the fragment manager's fragments by
 * page number.
 */
package com.fenlaza;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlaza.framework.DisplayConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;


import static com.fenlaza.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Letter cards, the language menu and the alphabet pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class LetterCardsTest {

    private DataSource lastSound;

    @Before
    public void knowTheSounds() {
        TestHost.know(ds -> lastSound = ds);
    }

    /**
     * clear() drops every earlier key, so no language saved by another test carries over.
     */
    private static MainActivity start(String savedLanguage) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE).edit().clear();
        if (savedLanguage != null) {
            editor.putString(MainActivity.SETTINGS_LANGUAGE, savedLanguage);
        }
        editor.commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Sliding openAlphabet(MainActivity main) {
        main.findViewById(R.id.button_abc).performClick();
        // Sliding is built from the very intent the button started, so it gets whatever the home
        // screen put into it.
        return Robolectric.buildActivity(Sliding.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void cardTapsAlternateLetterAndPicture() {
        MainActivity main = start("ru");
        View card = main.findViewById(R.id.imageView33);
        View big = main.findViewById(R.id.imgLetter);

        // The first tap shows the card's letter large and says it; 300 ms later the big image is
        // gone.
        card.performClick();
        assertNotNull(card.getAnimation());
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(R.drawable.card_ru_33, imageOf(big));
        assertEquals(sound(R.raw.b33b), lastSound);
        idle(300);
        assertEquals(View.GONE, big.getVisibility());

        // A second tap on the same card shows its picture and plays the picture's sound instead.
        releases(main, card::performClick);
        assertEquals(R.drawable.pic_ru_33, imageOf(big));
        assertEquals(sound(R.raw.s33), lastSound);
    }

    @Test
    public void languageMenuSwapsCardsAndKeepsTheChoice() {
        MainActivity main = start(null);
        assertEquals(R.drawable.card_ru_1, imageOf(main.findViewById(R.id.imageView1)));
        // Opening the menu and then pressing menu_up closes it again, hiding the English button.
        main.findViewById(R.id.menu_closed).performClick();
        main.findViewById(R.id.menu_up).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.button_en).getVisibility());

        main.findViewById(R.id.menu_closed).performClick();
        // Choosing English closes the menu and swaps the card images, the logo and the tiger.
        main.findViewById(R.id.button_en).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.menu_up).getVisibility());
        assertEquals(R.drawable.card_en_1, imageOf(main.findViewById(R.id.imageView1)));
        assertEquals(R.drawable.logo_en, imageOf(main.findViewById(R.id.logo)));
        assertEquals(R.drawable.tiger_en, imageOf(main.findViewById(R.id.tiger)));

        // The static field is set back to RU before a new screen is built, yet the new screen
        // still shows an English card, so the menu's choice outlasts the field.
        MainActivity.language = com.fenlaza.framework.Language.LangaugeType.RU;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.card_en_26, imageOf(again.findViewById(R.id.imageView26)));
    }

    @Test
    public void alphabetPagesFollowTheLanguage() {
        MainActivity main = start("ru");
        Sliding ru = openAlphabet(main);
        // The Russian alphabet has 33 pages and the English one 26.
        assertEquals(33, ((ViewPager) ru.findViewById(R.id.pager)).getAdapter().getCount());
        ru.findViewById(R.id.home_slide).performClick();

        main.findViewById(R.id.menu_closed).performClick();
        main.findViewById(R.id.button_en).performClick();
        Sliding en = openAlphabet(main);
        ViewPager pager = (ViewPager) en.findViewById(R.id.pager);
        assertEquals(26, pager.getAdapter().getCount());

        // Moving to the next slide says that page's letter at once and its picture 300 ms later.
        releases(en, en.findViewById(R.id.next_slide)::performClick);
        assertEquals(sound(R.raw.snd_en_b_2), lastSound);
        releases(en, () -> idle(300));
        assertEquals(sound(R.raw.snd_en_s_2), lastSound);

        // The smile answers a press once, not every move of the finger.
        ScreenSlidePageFragmentG shown = page(en, 1);
        // Touch point (200, 300) scaled by the display factors; with both scales at 1.5 it lands
        // at (300, 450).
        float x = 200 * DisplayConfiguration.scaleX, y = 300 * DisplayConfiguration.scaleY;
        releases(shown, () -> shown.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        assertEquals(sound(R.raw.smile2), lastSound);
        // Cleared so that a null afterwards shows the move made no report.
        lastSound = null;
        shown.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 5, y, 0));
        assertNull(lastSound);
        releases(shown, shown.letter::performClick);

        // Jumping to the last page, index 25, hides the next arrow; idle(10) lets the page settle
        // before its text is read.
        releases(shown, () -> { pager.setCurrentItem(25, false); idle(10); });
        assertEquals(View.GONE, en.findViewById(R.id.next_slide).getVisibility());
        assertEquals("zebra", ((TextView) page(en, 25).getView().findViewById(R.id.slide_text)).getText().toString());
    }

    /**
     * Linear search by page number that returns null when no page has it. The cast assumes every
     * fragment in the manager is a page.
     */
    private static ScreenSlidePageFragmentG page(Sliding sliding, int number) {
        for (Fragment page : sliding.getSupportFragmentManager().getFragments()) {
            if (((ScreenSlidePageFragmentG) page).getPageNumber() == number) {
                return (ScreenSlidePageFragmentG) page;
            }
        }
        return null;
    }
}
