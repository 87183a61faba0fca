/*
 * Checks the numbers and colours screens, each opened from a fresh home screen through a local
 * open helper. Sounds reach lastSound through the TestHost callback. Touches on the colour strip
 * are placed in rows of 64 units scaled by DisplayConfiguration.scaleX, and the row a touch lands
 * in decides which colour the test expects.
 */
package com.fenlaza;

import android.view.MotionEvent;
import android.view.View;

import com.fenlaza.framework.DisplayConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;


import static com.fenlaza.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The numbers and colours screens, in the device's language (EN here). */
@RunWith(RobolectricTestRunner.class)
public class NumbersAndColorsTest {

    private DataSource lastSound;

    @Before
    public void knowTheSounds() {
        TestHost.know(ds -> lastSound = ds);
    }

    /**
     * A method declared in the class hides the statically imported open, so TestHost.open is
     * called by its qualified name here.
     */
    private static <T extends android.app.Activity> T open(int button, Class<T> screen) {
        return TestHost.open(Robolectric.buildActivity(MainActivity.class).setup().get(), button, screen);
    }

    @Test
    public void digitShowsItselfThenItsFish() {
        Numbers numbers = open(R.id.button_numbers, Numbers.class);
        View big = numbers.findViewById(R.id.num_big);
        // Tapping digit 3 shows its big image and says it in English. After 250 ms the image hides
        // and the fish for 3 show, fish3 visible but not fish4.
        releases(numbers, numbers.findViewById(R.id.num_3)::performClick);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(R.drawable.num_3, imageOf(big));
        assertEquals(sound(R.raw.num_en_3), lastSound);

        releases(numbers, () -> idle(250));
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(View.VISIBLE, numbers.findViewById(R.id.fish3).getVisibility());
        assertEquals(View.GONE, numbers.findViewById(R.id.fish4).getVisibility());
        assertEquals(View.VISIBLE, numbers.findViewById(R.id.ball_fish).getVisibility());
        // Tapping a fish hides it.
        numbers.findViewById(R.id.fish3).performClick();
        assertEquals(View.GONE, numbers.findViewById(R.id.fish3).getVisibility());

        // From digit 1, back wraps around to 9, and next wraps from 9 back to 1.
        numbers.findViewById(R.id.num_1).performClick();
        releases(numbers, numbers.findViewById(R.id.back_num)::performClick);
        assertEquals(R.drawable.num_9, imageOf(big));
        assertEquals(sound(R.raw.num_en_9), lastSound);
        numbers.findViewById(R.id.next_num).performClick();
        assertEquals(R.drawable.num_1, imageOf(big));
        numbers.findViewById(R.id.home_num).performClick();
        assertTrue(numbers.isFinishing());
    }

    @Test
    public void rowShowsItsColourAndSaysItsName() {
        Colors colors = open(R.id.button_colors, Colors.class);
        colors.findViewById(R.id.colorBaloonView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(sound(R.raw.color_en_1), lastSound);
        // A row is 64 scaled units, and y = row * 2 + row / 2 is the middle of the third row, so
        // colour 3 is expected. With scaleX 1.5, row is 96 and y is 240.
        int row = (int) (64 * DisplayConfiguration.scaleX);
        colors.findViewById(R.id.colors).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row * 2 + row / 2, 0));
        assertEquals(View.VISIBLE, colors.findViewById(R.id.colorView).getVisibility());
        assertEquals(R.drawable.color_3, imageOf(colors.findViewById(R.id.colorView)));
        // Touching a row also recolours all three balloons.
        for (int balloon : new int[]{R.id.colorBaloonView1, R.id.colorBaloonView2, R.id.colorBaloonView3}) {
            assertEquals(R.drawable.color_ballon_3, imageOf(colors.findViewById(balloon)));
        }
        assertEquals(sound(R.raw.color_en_3), lastSound);

        // Nulled so the check proves the balloon tap made a fresh report of colour 3.
        lastSound = null;
        releases(colors, () -> colors.findViewById(R.id.colorBaloonView2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(sound(R.raw.color_en_3), lastSound);
        colors.findViewById(R.id.home_color).performClick();
        assertTrue(colors.isFinishing());
    }

    /** 800 px wide: a row is 106.7 px, so the strip's last pixel is still in the last row. */
    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void bottomOfTheStripIsTheLastRow() {
        Colors colors = open(R.id.button_colors, Colors.class);
        // 704 is 11 rows of 64. Worked through: 704 * 800 / 480 = 1173.3, cut to 1173, minus 1
        // gives 1172, and 1172 / 106.7 is about 10.99, which is row index 10, colour 11.
        int bottom = (int) (704 * DisplayConfiguration.scaleX) - 1;
        colors.findViewById(R.id.colors).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, bottom, 0));
        assertEquals(sound(R.raw.color_en_11), lastSound);
    }
}
