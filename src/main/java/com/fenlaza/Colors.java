/*
 * Shows a vertical strip of color rows where a tap highlights the touched row with a bar image,
 * switches three floating balloons to that color and speaks the color's name in the language held
 * by MainActivity.language. Tapping a balloon repeats the last name spoken. onCreate picks the
 * sound table before any view or listener exists, then sizes and places every view in design units
 * through the DisplayConfiguration helpers. Row taps and balloon taps share one MediaPlayer field;
 * each tap releases it and creates a new one, so only one clip plays at a time. Background music
 * goes through MediaControl, which follows the activity's pause, resume and destroy callbacks.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.MediaControl;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import static android.view.View.VISIBLE;
import static com.fenlaza.framework.DisplayConfiguration.setPosition;
import static com.fenlaza.framework.DisplayConfiguration.setPositionScale;
import static com.fenlaza.framework.DisplayConfiguration.setPositionScaleXY;
import static com.fenlaza.framework.DisplayConfiguration.setSizeViewScale;

public class Colors extends Activity {

    private ImageView colorView;
    private ImageView colors;
    private ImageView colorBaloonView1;
    private ImageView colorBaloonView2;
    private ImageView colorBaloonView3;
    private ImageView bunner;
    private MediaControl mediaControl;
    private MediaPlayer mPlayer;
    /**
     * Last color name played. Balloon taps replay it, so a balloon tapped before any row plays
     * the first name of the language, set in setCardsByLocale.
     */
    private Integer colorSound = R.raw.color_1;
    private InterstitialAd interstitialAd;

    /**
     * Highlight images indexed by row number; colorBaloon and each sound table are parallel to it
     * with 11 entries, so valid rows are 0 to 10.
     */
    public Integer[] colorImg = new Integer[]{
            R.drawable.color_1,
            R.drawable.color_2,
            R.drawable.color_3,
            R.drawable.color_4,
            R.drawable.color_5,
            R.drawable.color_6,
            R.drawable.color_7,
            R.drawable.color_8,
            R.drawable.color_9,
            R.drawable.color_10,
            R.drawable.color_11,
    };
    public Integer[] colorBaloon = new Integer[]{
            R.drawable.color_ballon_1,
            R.drawable.color_ballon_2,
            R.drawable.color_ballon_3,
            R.drawable.color_ballon_4,
            R.drawable.color_ballon_5,
            R.drawable.color_ballon_6,
            R.drawable.color_ballon_7,
            R.drawable.color_ballon_8,
            R.drawable.color_ballon_9,
            R.drawable.color_ballon_10,
            R.drawable.color_ballon_11,
    };
    /**
     * Stays null until setCardsByLocale points it at one of the three language tables; playColor
     * and setCardsByLocale index into it.
     */
    public Integer[] colorSounds = null;
    public Integer[] colorSoundsRu = new Integer[]{
            R.raw.color_1,
            R.raw.color_2,
            R.raw.color_3,
            R.raw.color_4,
            R.raw.color_5,
            R.raw.color_6,
            R.raw.color_7,
            R.raw.color_8,
            R.raw.color_9,
            R.raw.color_10,
            R.raw.color_11
    };
    public Integer[] colorSoundsUa = new Integer[]{
            R.raw.color_ua_1,
            R.raw.color_ua_2,
            R.raw.color_ua_3,
            R.raw.color_ua_4,
            R.raw.color_ua_5,
            R.raw.color_ua_6,
            R.raw.color_ua_7,
            R.raw.color_ua_8,
            R.raw.color_ua_9,
            R.raw.color_ua_10,
            R.raw.color_ua_11
    };
    public Integer[] colorSoundsEn = new Integer[]{
            R.raw.color_en_1,
            R.raw.color_en_2,
            R.raw.color_en_3,
            R.raw.color_en_4,
            R.raw.color_en_5,
            R.raw.color_en_6,
            R.raw.color_en_7,
            R.raw.color_en_8,
            R.raw.color_en_9,
            R.raw.color_en_10,
            R.raw.color_en_11
    };

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_colors);
        // Must run before any touch listener is installed, since playColor reads colorSounds and
        // balloon taps read colorSound.
        setCardsByLocale();

        // Creates a player up front so the first release() in either playSound overload has an
        // object to act on.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaControl = new MediaControl(this);

        colorView = findViewById(R.id.colorView);
        colorBaloonView1 = findViewById(R.id.colorBaloonView1);
        colorBaloonView2 = findViewById(R.id.colorBaloonView2);
        colorBaloonView3 = findViewById(R.id.colorBaloonView3);

        View homeBtn = findViewById(R.id.home_color);
        // Sizes are in design units that the helpers scale to the screen; the 704-unit strip
        // height holds 11 rows of 64 units, one per table entry.
        setSizeViewScale(colorView, 316, 64);
        colors = findViewById(R.id.colors);
        setSizeViewScale(colors, 202, 704);
        setPositionScaleXY(colors, 0, 64);
        setSizeViewScale(homeBtn, 65, 65);
        setPositionScaleXY(homeBtn, 0, 64);

        setColorBaloonsPositionAndSize();

        // Reacts only to ACTION_DOWN and returns true so the rest of the gesture is consumed and
        // cannot trigger a second play.
        colors.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    startColorControll(v, e);
                }
                return true;
            }
        });
        Banner.setReklamaBanner(this, getString(R.string.colors_banner), AdSize.BANNER, true,
                (LinearLayout) findViewById(R.id.banner_reklama_colors));
        interstitialAd = Banner.showReclamaFullScreen(this, getString(R.string.pictures_full_screen));
    }

    private void startColorControll(View v, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        // Row height is 64 design units times scaleX, so the row index is the touch y divided by
        // that height, truncated; with scaleX 1.5 the height is 96 and a tap at y=200 gives 2.08,
        // which becomes row 2.
        int colorWidth = (int) (250 * DisplayConfiguration.scaleX);
        float colorHight = 64 * DisplayConfiguration.scaleX;
        Log.d("TouchColor", x + "x" + y);
        if (x < colorWidth) {
            playColor((int) (y / colorHight));
        }
    }

    public void playColor(int color) {
        // The strip sits 64 units below the top, so row n's top edge is at (n+1)*64 units; row 2
        // puts the highlight at 192*scaleX pixels.
        int y = (int) ((color + 1) * 64 * DisplayConfiguration.scaleX);
        setPosition(colorView, 0, y, 0, 0);
        setColorBaloons(color);
        colorView.setImageResource(colorImg[color]);
        colorView.setVisibility(VISIBLE);
        // Passing colorView makes the completion listener hide the highlight once the name
        // finishes speaking.
        playSound(colorView, colorSounds[color]);
        // Remembered so the balloon listeners can replay the same name.
        colorSound = colorSounds[color];
    }


    public void playSound(final View v, Integer soundNumber) {
        // The previous player is released before a new one is created, so a fast second tap cuts
        // off the first clip instead of overlapping it.
        mPlayer.release();
        mPlayer = MediaPlayer.create(v.getContext(), soundNumber);
        mPlayer.start();
        mPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        // Hides the view passed in, not the balloons, which stay visible after the
                        // clip ends.
                        v.setVisibility(View.GONE);
                    }
                });
    }

    private void setColorBaloonsPositionAndSize() {
        setPositionScale(colorBaloonView1, 250, 48, 0, 0);
        setPositionScale(colorBaloonView2, 302, 300, 0, 0);
        setPositionScale(colorBaloonView3, 287, 580, -30, -30);
        setSizeViewScale(colorBaloonView1, 115, 365);
        setSizeViewScale(colorBaloonView2, 150, 450);
        setSizeViewScale(colorBaloonView3, 120, 380);

        bunner = findViewById(R.id.banner_kyky_colors);
        setPositionScale(bunner, 350, 110, 0, 0);
        setSizeViewScale(bunner, 120, 120);

        // All three balloons share one handler, which replays colorSound on each touch.
        colorBaloonView1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                return playSound(v,e);
            }
        });
        colorBaloonView2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                return playSound(v,e);
            }
        });
        colorBaloonView3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                return playSound(v,e);
            }
        });
    }

    /**
     * Unlike the public overload, sets no completion listener, so no view is hidden when the clip
     * ends; it returns true to consume the whole gesture.
     */
    private boolean playSound(View v,  MotionEvent e){
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mPlayer.release();
            mPlayer = MediaPlayer.create(v.getContext(), colorSound);
            mPlayer.start();
        }
        return true;
    }

    private void setColorBaloons(int color) {
        colorBaloonView1.setImageResource(colorBaloon[color]);
        colorBaloonView2.setImageResource(colorBaloon[color]);
        colorBaloonView3.setImageResource(colorBaloon[color]);
        colorBaloonView1.setVisibility(VISIBLE);
        colorBaloonView2.setVisibility(VISIBLE);
        colorBaloonView3.setVisibility(VISIBLE);
        // Each balloon gets its own animation resource so the three do not float in step.
        colorBaloonView1.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.flying_up_down));
        colorBaloonView2.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.flying_up_down_new));
        colorBaloonView3.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.flying_up_down_new2));
    }

    public void setCardsByLocale() {
        // A language outside these three cases leaves colorSounds unchanged.
        switch (MainActivity.language) {
            case RU:
                colorSounds = colorSoundsRu;
                break;
            case EN:
                colorSounds = colorSoundsEn;
                break;
            case UA:
                colorSounds = colorSoundsUa;
                break;
        }
        // Resets the replay sound to the first name of the chosen language.
        colorSound = colorSounds[0];

    }


    public void clickDestroyInColor(View v) {
        finish();
    }

    @Override
    public void onPause(){
        mediaControl.pause();
        // Stops the spoken name along with the background music while the activity is in the
        // background.
        mPlayer.pause();
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
        mediaControl.startBacgroundMusic();
    }
    @Override
    protected void onDestroy() {
        mediaControl.close();
        // Clears the listener on the interstitial before the activity goes away.
        interstitialAd.setAdListener(null);
        // The player is released once here and the field set to null.
        if (mPlayer != null)  mPlayer.release();
        mPlayer = null;
        super.onDestroy();
    }

    public void onClickKykyLogoOnColors(View v){
        AlertDialogMessanger.parentGateDialog(this,getWindow(),this);
    }
}
