/*
 * Runs the home screen of an alphabet app: it lays out the letter cards, the category buttons, a
 * language menu and the banner icons, and sizes each view through DisplayConfiguration from fixed
 * base values. The chosen language is kept in the static field language. onCreate loads it from
 * SharedPreferences, the setXxCards methods change it, and setMenuClosed writes it back every time
 * it runs; Numbers reads it directly. Tapping a card switches it between its letter and its
 * picture, and each side has its own sound. All sounds go through one MediaPlayer field, which is
 * released before each new sound. Background music is handled by MediaControl and follows the
 * pause, resume and destroy callbacks.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.ImagesAdapter;
import com.fenlaza.framework.Language;
import com.fenlaza.framework.MediaControl;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {

    private ImageView image;
    private View view;
    /**
     * scale animates the big overlay image, and animForCard shakes the tapped card or the tiger.
     */
    private Animation scale,animForCard;
    private MediaControl mediaControl;

    /**
     * The language menu views are kept as fields so that clickLetter can close the menu.
     */
    ImageView menuClosed, menuUp, en, ru, ua;

    public static final String APP_PREFERENCES = "settings";
    private SharedPreferences settings;
    public static final String SETTINGS_LANGUAGE = "language";

    /**
     * This value is static, so other screens share it. It starts as RU until saved preferences or
     * the device locale pick another language. Numbers reads it to choose its set of number
     * sounds.
     */
    public static Language.LangaugeType language = Language.LangaugeType.RU;

    private boolean runIntent = false;
    /**
     * Holds the one sound that plays at a time. Each tap handler releases it and replaces it with
     * a new MediaPlayer.create result.
     */
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The hardware volume keys then control the music stream, which all sounds on this screen
        // use.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, this.getString(R.string.ADMOB_APP_ID));

        settings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (settings.contains(SETTINGS_LANGUAGE)) {
            // The empty default string is never used, because contains was checked first.
            language = Language.getLangaugeType(settings.getString(SETTINGS_LANGUAGE, ""));
        }

        // This blank player gives the first release in clickLetter, tiger or onDestroy an object
        // to act on.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The instance is not kept. It is constructed before every scaling call that follows in
        // this method.
        new DisplayConfiguration(this);
        mediaControl = new MediaControl(this);
        setupControlMedia(findViewById(R.id.main_bg_sound_control));

        menuClosed = (ImageView)findViewById(R.id.menu_closed);
        menuUp = (ImageView)findViewById(R.id.menu_up);
        en = (ImageView)findViewById(R.id.button_en);
        ru = (ImageView)findViewById(R.id.button_ru);
        ua = (ImageView)findViewById(R.id.button_ua);

        // Sets the size and position of the collapsed and expanded language menu, and wires up its
        // listeners.
        menuUP(menuClosed, menuUp, ua, ru, en);

        // setup cards
        ImagesAdapter.setAbcImgScale((TableLayout)findViewById(R.id.abcR),110,68);
        // imageView33 lies outside the card table, so it gets the same 110x68 base size as the
        // table cards by hand.
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.imageView33), 110,68);

        DisplayConfiguration.setPositionScale(findViewById(R.id.abcR), 10, 95,0,-10);

        DisplayConfiguration.setSizeViewScale(findViewById(R.id.button_abc), 124,68);
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.button_colors), 124, 68);
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.button_numbers), 124, 68);
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.button_pazzle), 124, 68);

        DisplayConfiguration.setSizeViewScale(findViewById(R.id.tiger), 105,97);
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.logo), 418,58);

        scale = AnimationUtils.loadAnimation(this, R.anim.scale_abc);
        animForCard = AnimationUtils.loadAnimation(this, R.anim.shake);

        image = (ImageView)findViewById(R.id.imgLetter);

        // A saved language takes priority. Without one, the device locale's language code chooses
        // the card set, but nothing is stored until setMenuClosed runs.
        if (settings.contains(SETTINGS_LANGUAGE)) {
            setCardsByLocale(language);
        } else {
            setCardsByLocale(Language.getLangaugeType(getResources().getConfiguration().locale.getLanguage()));
        }


        setСommercial();
    }


//set Cards By Locale
    public void setCardsByLocale(Language.LangaugeType language) {
        // Each setter also overwrites the static language. A value outside these three cases
        // leaves the cards unchanged.
        switch (language) {
            case RU:
                setRuCards();
                break;
            case UA:
                setUaCards();
                break;
            case EN:
                setEnCards();
                break;
        }
    }

    /**
     * Sets up the 26-card English layout. It hides the seven views imageView27 to imageView33,
     * shows imageViewZero instead, and swaps the tiger for its English image at a larger 157x184
     * base size.
     */
    public void english() {
        findViewById(R.id.imageView32).setVisibility(View.GONE);
        findViewById(R.id.imageView31).setVisibility(View.GONE);
        findViewById(R.id.imageView30).setVisibility(View.GONE);
        findViewById(R.id.imageView29).setVisibility(View.GONE);
        findViewById(R.id.imageView33).setVisibility(View.GONE);
        findViewById(R.id.imageView27).setVisibility(View.GONE);
        findViewById(R.id.imageView28).setVisibility(View.GONE);
        findViewById(R.id.imageViewZero).setVisibility(View.VISIBLE);
        ImageView tiger = (ImageView)findViewById(R.id.tiger);
        tiger.setImageResource(R.drawable.tiger_en);
        DisplayConfiguration.setSizeViewScale(tiger, 157,184);
    }

    /**
     * Undoes english() for the 33-card alphabets. It shows the seven extra views again, hides
     * imageViewZero, and restores the default tiger at the 105x97 base size that onCreate uses.
     */
    public void noEnglish() {
        findViewById(R.id.imageView32).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView31).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView30).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView29).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView33).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView27).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView28).setVisibility(View.VISIBLE);
        findViewById(R.id.imageViewZero).setVisibility(View.GONE);
        ImageView tiger = (ImageView)findViewById(R.id.tiger);
        tiger.setImageResource(R.drawable.tiger);
        DisplayConfiguration.setSizeViewScale(tiger, 105,97);
    }

// menu
    public void menuUP(final ImageView menuClosed, final ImageView menuUp, final ImageView ua, final ImageView ru, final ImageView en) {

        DisplayConfiguration.setSizeViewScale(menuClosed, 32,74);
        DisplayConfiguration.setSizeViewScale(menuUp,288,74);
        DisplayConfiguration.setSizeViewScale(ua, 62, 62);
        DisplayConfiguration.setSizeViewScale(ru, 62, 62);
        DisplayConfiguration.setSizeViewScale(en, 62, 62);

        // The two bars sit on base row 664 and the three flags on row 670, at x positions 12, 88
        // and 168.
        DisplayConfiguration.setPositionScale(menuClosed, 0,664,0,0);
        DisplayConfiguration.setPositionScale(menuUp, 0,664, 0,0);
        DisplayConfiguration.setPositionScale(ua, 12,670,0,0);
        DisplayConfiguration.setPositionScale(ru, 88,670,0,0);
        DisplayConfiguration.setPositionScale(en, 168,670,0,0);


        // Tapping the collapsed tab opens the menu, and tapping the open bar closes it.
        menuClosed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setMenuUp(menuClosed, menuUp, ua, ru, en);
            }
        });

        menuUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setMenuClosed(menuClosed, menuUp, ua, ru, en);
            }
        });

        // Each flag applies its card set before the menu closes, so setMenuClosed saves the new
        // language rather than the old one.
        en.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setEnCards();
                setMenuClosed(menuClosed, menuUp, ua, ru, en);
            }
        });

        ua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUaCards();
                setMenuClosed(menuClosed, menuUp, ua, ru, en);
            }
        });

        ru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRuCards();
                setMenuClosed(menuClosed, menuUp, ua, ru, en);
            }
        });
    }

    public void setMenuUp(ImageView menuClosed, ImageView menuUp, ImageView ua, ImageView ru, ImageView en) {
        menuClosed.setVisibility(View.GONE);
        menuUp.setVisibility(View.VISIBLE);
        ua.setVisibility(View.VISIBLE);
        ru.setVisibility(View.VISIBLE);
        en.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the menu to its collapsed state and saves the current static language under
     * SETTINGS_LANGUAGE. Every close saves, even when no new language was chosen, and that is how
     * a language taken from the device locale is first stored.
     */
    public void setMenuClosed(ImageView menuClosed, ImageView menuUp, ImageView ua, ImageView ru, ImageView en) {
        menuClosed.setVisibility(View.VISIBLE);
        menuUp.setVisibility(View.GONE);
        ua.setVisibility(View.GONE);
        ru.setVisibility(View.GONE);
        en.setVisibility(View.GONE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SETTINGS_LANGUAGE, language.toString());
        // apply writes in the background, so the UI thread is not blocked.
        editor.apply();
    }

// launcher cards
    public void clickLetter(View v) {
        // Stops the shake on the previously tapped view, so only one card moves at a time.
        if (this.view!=null) {
            this.view.clearAnimation();
        }
        this.view = v;
        view.clearAnimation();
        // Stops any sound that is still playing before the new one is created.
        mPlayer.release();
        view.startAnimation(animForCard);
        // Gets the card index from the view id. An id that is not found falls back to 0.
        final int i = getNumByIdR(v.getId());


        image.setVisibility(View.GONE);
        // Each card keeps its own toggle. The first tap shows the letter and plays the letter
        // sound, the next tap shows the picture and plays the picture sound, and then it starts
        // over.
        if (!ImagesAdapter.LetterCards[i].isShowLetter()) {

            ImagesAdapter.LetterCards[i].setShowLetter(true);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(ImagesAdapter.LetterCards[i].getLetter());
            image.startAnimation(scale);

            mPlayer = MediaPlayer.create(this, ImagesAdapter.LetterCards[i].getSoundLetter());
            mPlayer.start();

        } else {
            ImagesAdapter.LetterCards[i].setShowLetter(false);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(ImagesAdapter.LetterCards[i].getImg());
            image.startAnimation(scale);

            mPlayer = MediaPlayer.create(this, ImagesAdapter.LetterCards[i].getSoundPic());
            mPlayer.start();
        }

        // When the sound finishes, the overlay image is hidden again.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image.setVisibility(View.GONE);
            }
        });

        // Tapping a card while the language menu is open closes the menu, which also saves the
        // language.
        if (menuUp.getVisibility()==View.VISIBLE) {
            setMenuClosed(menuClosed, menuUp, ua, ru, en);
        }
    }

    /**
     * Searches ImagesAdapter.AbcImg in order and returns the first matching index. If nothing
     * matches it returns 0, so an unknown id acts like the first card.
     */
    private int getNumByIdR(int id) {
        int idR=0;
        for (int i=0; i< ImagesAdapter.AbcImg.length;i++) {
            if (ImagesAdapter.AbcImg[i]==id) {
                idR=i;
                break;
            }
        }
        return  idR;
    }

// launcher intents
    public void clickNext(View v) {
        // Each launcher method sets runIntent and starts its screen with a plain intent, so this
        // activity stays underneath on the back stack.
        runIntent = true;
        Intent nextScr= new Intent(this, Sliding.class);
        this.startActivity(nextScr);
    }

    public void clickNumbers(View v) {
        runIntent = true;
        Intent numbersScr= new Intent(this, Numbers.class);
        this.startActivity(numbersScr);
    }

    public void clickPazzle(View v) {
        runIntent = true;
        Intent menuScr= new Intent(this, GameMenuActivity.class);
        this.startActivity(menuScr);
    }

    public void clickColors(View v) {
        runIntent = true;
        Intent colorsScr= new Intent(this, Colors.class);
        this.startActivity(colorsScr);
    }

// set cards

    private void setEnCards() {

        // The static language is set first, so that the setMenuClosed call that follows saves EN.
        language = Language.LangaugeType.EN;
        ((ImageView)findViewById(R.id.logo)).setImageResource(R.drawable.logo_en);
        // The English set uses only the first 26 ids in AbcImg.
        ImageView[] views = new ImageView[26];

        for (int i = 0; i < 26; i++) {
            views[i] = (ImageView) findViewById(ImagesAdapter.AbcImg[i]);
        }

        ImagesAdapter.setEnCards(views);
        english();
    }

    private void setUaCards() {

        language = Language.LangaugeType.UA;
        ((ImageView)findViewById(R.id.logo)).setImageResource(R.drawable.logo_ua);
        // There are 33 cards: the first 32 come from AbcImg and the last is imageView33, which
        // sits outside the table.
        ImageView[] views = new ImageView[33];

        for (int i = 0; i < 32; i++) {
            views[i] = (ImageView) findViewById(ImagesAdapter.AbcImg[i]);
        }
        views[32] = (ImageView)findViewById(R.id.imageView33);

        ImagesAdapter.setUaCards(views);
        noEnglish();
    }

    private void setRuCards() {

        language = Language.LangaugeType.RU;
        ((ImageView)findViewById(R.id.logo)).setImageResource(R.drawable.logo_ru);
        // Uses the same 32 + 1 layout as setUaCards, passed to the Russian card setter.
        ImageView[] views = new ImageView[33];

        for (int i = 0; i < 32; i++) {
            views[i] = (ImageView) findViewById(ImagesAdapter.AbcImg[i]);
        }
        views[32] = (ImageView)findViewById(R.id.imageView33);

        ImagesAdapter.setRuCards(views);
        noEnglish();
    }

// tiger
    public void tiger(View v) {
        // Uses the same shake and sound steps as clickLetter, but with a fixed sound and no
        // overlay. It hides the overlay in case a card's image was still showing.
        if (this.view!=null) {
            this.view.clearAnimation();
        }
        this.view = v;
        view.clearAnimation();
        mPlayer.release();
        view.startAnimation(animForCard);
        mPlayer = MediaPlayer.create(this, R.raw.bear);
        mPlayer.start();

        image.setVisibility(View.GONE);
    }


//обр управление музыкой и звуками
    private void setupControlMedia(View v) {
        // Only the button background changes here. Whether music plays is held in MediaControl's
        // static flag.
        if (MediaControl.isPlayedBG()) {
            v.setBackgroundResource(R.drawable.mus_bg);
        } else {
            v.setBackgroundResource(R.drawable.mus_bg_off);
        }
    }

// baners
    private void setСommercial() {
        // Both banner icons get a 60x60 base size and are placed with setPositionScaleXNotY, one
        // at base values 180/740 and the other at 240/740.
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.reclama_alphobet), 60, 60);
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.reclama_words), 60, 60);
        DisplayConfiguration.setPositionScaleXNotY(findViewById(R.id.reclama_alphobet),180, 740);
        DisplayConfiguration.setPositionScaleXNotY(findViewById(R.id.reclama_words), 240, 740);
    }


// intents reklams
    public void gotoСommercial(View v) {
        // Opens the store listing for the tapped banner id with an ACTION_VIEW intent. Any id
        // other than these four does nothing.
        switch (v.getId()) {
            case R.id.reclama_alphobet:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenlaza_paid")));
                break;
            case R.id.reclama_words:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.wordsandletters")));
                break;
            case R.id.reclama_logo:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=devstudio.alphabetpazzle_paid")));
                break;
            case R.id.reclama_pazzle:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=devstudio&c=apps")));
                break;
        }
    }


//управление музыкой

    public void choiceMediaBg(View v) {
        // Flips the shared music flag, updates the button icon from the new value, and then calls
        // startBacgroundMusic with the new flag already set.
        MediaControl.setPlayedBG(!MediaControl.isPlayedBG());
        setupControlMedia(v);
        mediaControl.startBacgroundMusic();
    }



    @Override
    public void onPause() {
        // Music pauses whenever this screen leaves the foreground, including when a screen it
        // launched covers it. onResume starts it again.
        mediaControl.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mediaControl.close();
        // Frees the last card or tiger sound.
        mPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mediaControl.startBacgroundMusic();
    }


}
