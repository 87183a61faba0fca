/*
 * Builds the home screen under a Russian device configuration and checks which language its cards,
 * logo and tiger take. start writes a saved language to the app's preferences, or writes nothing
 * when given null, before building MainActivity. The sound callback is registered but ignores what
 * it receives.
 */
package com.fenlaza;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenlaza.framework.ImagesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's cards, logo and tiger follow the saved language, else the locale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class HomeScreenTest {

    @Before
    public void knowTheSounds() {
        TestHost.know(ds -> { });
    }

    /**
     * commit writes synchronously, so the value is stored before setup runs. The editor is not
     * cleared, so a null argument leaves any stored language in place.
     */
    private MainActivity start(String savedLanguage) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE).edit();
        if (savedLanguage != null) {
            editor.putString(MainActivity.SETTINGS_LANGUAGE, savedLanguage);
        }
        editor.commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Resource id the ImageView's drawable was created from, read through its Robolectric shadow.
     */
    private static int imageOf(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void localeChoosesTheCardsWhenNothingIsSaved() {
        // With nothing saved, the ru qualifier decides: card 33 shows, the zero card is hidden,
        // and the logo is the Russian one.
        MainActivity main = start(null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView33).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imageViewZero).getVisibility());
        assertEquals(R.drawable.logo_ru, imageOf(main, R.id.logo));
        assertEquals(R.drawable.tiger, imageOf(main, R.id.tiger));
        for (int id : new int[]{R.id.button_abc, R.id.button_colors, R.id.button_numbers, R.id.button_pazzle, R.id.main_bg_sound_control}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void savedLanguageWinsOverTheLocale() {
        MainActivity main = start("en");
        // AbcImg indices 26 to 32, seven view ids, are hidden under English, while card 26 and the
        // zero card stay visible.
        for (int i = 26; i < 33; i++) {
            assertEquals(View.GONE, main.findViewById(ImagesAdapter.AbcImg[i]).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView26).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageViewZero).getVisibility());
        assertEquals(R.drawable.logo_en, imageOf(main, R.id.logo));
        assertEquals(R.drawable.tiger_en, imageOf(main, R.id.tiger));
    }
}
