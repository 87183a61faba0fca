/*
 * Runs a counting screen. Nine numerals are laid out at fixed scaled positions. Tapping one, or
 * stepping with the back and next arrows, shows it enlarged and plays its spoken name in the
 * language held in MainActivity.language. The field number holds the current numeral as a
 * zero-based index and is shared by the tap handler, the arrows and the fish reward. When a tapped
 * numeral's sound ends, setupFishs passes number+1 fish views and two balloon fish to Balloons and
 * plays a fish sound. Sounds use one MediaPlayer field that is released before each new sound,
 * background music follows the activity lifecycle through MediaControl, and the screen also sets
 * up a banner, an interstitial and a logo that opens a parent gate dialog.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Balloons;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.MediaControl;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class Numbers extends Activity {

    private ImageView image;
    private View view;
    private Animation animForNumber, scale;

    /**
     * The index in numId is the zero-based numeral: num_1 is 0 and num_9 is 8. numImg and each
     * sound array use the same order.
     */
    public int[] numId ={R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};

    /**
     * numSound has no initial value. It is set to one of the three language arrays when
     * setCardsByLocale runs in onCreate.
     */
    public int[] numSound, numSoundRU ={R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9};
    public int[] numSoundUA ={R.raw.num_ua_1, R.raw.num_ua_2, R.raw.num_ua_3, R.raw.num_ua_4, R.raw.num_ua_5, R.raw.num_ua_6, R.raw.num_ua_7, R.raw.num_ua_8, R.raw.num_ua_9};
    public int[] numSoundEN ={R.raw.num_en_1, R.raw.num_en_2, R.raw.num_en_3, R.raw.num_en_4, R.raw.num_en_5, R.raw.num_en_6, R.raw.num_en_7, R.raw.num_en_8, R.raw.num_en_9};
    public int[] numImg ={R.drawable.num_1, R.drawable.num_2, R.drawable.num_3, R.drawable.num_4, R.drawable.num_5, R.drawable.num_6, R.drawable.num_7, R.drawable.num_8, R.drawable.num_9};
    public int[] fishsImg = {R.drawable.fish1, R.drawable.fish2, R.drawable.fish3, R.drawable.fish4};
    /**
     * The first nine entries are fish views, one for each count. Indices 9 and 10 are the two
     * balloon fish.
     */
    public int[] fishsViews = {R.id.fish1, R.id.fish2, R.id.fish3, R.id.fish4, R.id.fish5, R.id.fish6, R.id.fish7, R.id.fish8, R.id.fish9, R.id.ball_fish, R.id.ball_fish2};
    private MediaPlayer mPlayer;

    /**
     * Zero-based index of the current numeral. The completion listener in clickOfNum reads it when
     * the sound ends.
     */
    private int number = 0;
    private MediaControl mediaControl;

    private InterstitialAd interstitialAd;
    /**
     * Because it is static, this flag carries over between Numbers instances and is flipped each
     * time setupNumbers runs.
     */
    private static boolean isShowAd=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_numbers);

        // This must run before any sound plays, because getSoundNum reads numSound.
        setCardsByLocale();

        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaControl = new MediaControl(this);

        // Both fields load the same scale animation: one animates the tapped numeral and the other
        // the big image.
        animForNumber= AnimationUtils.loadAnimation(this, R.anim.scale_abc);
        scale = AnimationUtils.loadAnimation(this, R.anim.scale_abc);

        ImageView homeNum = (ImageView)findViewById(R.id.home_num);
        ImageView nextNum = (ImageView)findViewById(R.id.next_num);
        ImageView backNum = (ImageView)findViewById(R.id.back_num);
        image = (ImageView)findViewById(R.id.num_big);

        DisplayConfiguration.setSizeViewScale(homeNum, 65,65);
        DisplayConfiguration.setSizeViewScale(nextNum, 65, 65);
        DisplayConfiguration.setSizeViewScale(backNum, 65, 65);

        DisplayConfiguration.setPositionScale(homeNum, 25,58,0,0);
        DisplayConfiguration.setPositionScale(backNum, 100,58, 0,0);
        DisplayConfiguration.setPositionScale(nextNum, 270, 58, 0,0);

        setupNumbers();

        LinearLayout adLayout = (LinearLayout)findViewById(R.id.banner_reklama_numbers);
        // The Banner class sets up the banner and the interstitial using ad unit ids from string
        // resources. The interstitial is kept so that onDestroy can clear its listener.
        Banner.setReklamaBanner(this, this.getString(R.string.numbers_banner), AdSize.BANNER, true, adLayout);
        interstitialAd = Banner.showReclamaFullScreen(this, this.getString(R.string.pictures_full_screen));
        ImageView bannerKykyLogo = (ImageView)findViewById(R.id.banner_kyky_numbers);
        DisplayConfiguration.setPositionScale(bannerKykyLogo,350,37,0,0);
        DisplayConfiguration.setSizeViewScale(bannerKykyLogo, 110, 110);
    }


    public void setCardsByLocale() {
        // Picks the sound array from the language chosen on the home screen. There is no default
        // branch.
        switch (MainActivity.language) {
            case RU:
                this.numSound = numSoundRU;
                break;
            case UA:
                this.numSound = numSoundUA;
                break;
            case EN:
                numSound = numSoundEN;
                break;
        }
    }

    public void clickDestroyInNum(View v) {
        finish();
    }

    public void setupNumbers() {
        ImageView[] nums = new ImageView[9];
        for (int i=0; i<9; i++) {
            nums[i] = (ImageView)findViewById(numId[i]);
        }

        // Each numeral image has a different shape, so each gets its own base size and position.
        DisplayConfiguration.setSizeViewScale(nums[0],142,184);
        DisplayConfiguration.setSizeViewScale(nums[1],170,148);
        DisplayConfiguration.setSizeViewScale(nums[2],140,208);
        DisplayConfiguration.setSizeViewScale(nums[3],192,213);
        DisplayConfiguration.setSizeViewScale(nums[4],175,210);
        DisplayConfiguration.setSizeViewScale(nums[5],137,213);
        DisplayConfiguration.setSizeViewScale(nums[6],148,143);
        DisplayConfiguration.setSizeViewScale(nums[7],186,157);
        DisplayConfiguration.setSizeViewScale(nums[8],192,146);


        DisplayConfiguration.setPositionScale(nums[0], 20, 154,0,0);
        DisplayConfiguration.setPositionScale(nums[1], 156, 83,0,0);
        DisplayConfiguration.setPositionScale(nums[2], 332, 125,0,0);
        DisplayConfiguration.setPositionScale(nums[3], 23, 336,0,0);
        DisplayConfiguration.setPositionScale(nums[4], 150, 224,0,0);
        DisplayConfiguration.setPositionScale(nums[5], 334, 347,0,0);
        DisplayConfiguration.setPositionScale(nums[6], 0, 557,0,0);
        DisplayConfiguration.setPositionScale(nums[7], 169, 469,0,0);
        DisplayConfiguration.setPositionScale(nums[8], 288, 595,0,0);


        // All fish and balloon views start hidden and appear only after a tapped numeral's sound
        // ends.
        for (int v : fishsViews) {
            findViewById(v).setVisibility(View.GONE);
        }

        setFullScreenReclams();
    }

    public void clickOfNum(View v) {
        if (this.view!=null) {
            this.view.clearAnimation();
        }
        this.view = v;
        view.clearAnimation();

        mPlayer.release();
        view.startAnimation(animForNumber);
        // An id that is not found falls back to index 0, which is the numeral 1.
        int i = getNumByIdR(v.getId());
        number = i;
        image.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(numImg[i]);
        image.startAnimation(scale);
        mPlayer = MediaPlayer.create(this, getSoundNum(i));
        mPlayer.start();

        // When the sound ends, this reads the field number, not i. If back or next is pressed in
        // between, playNumber releases this player before starting its own sound.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image.setVisibility(View.GONE);
                setupFishs(number);
            }
        });
    }

    public int getSoundNum(int i) {
        return numSound[i];
    }

    private int getNumByIdR(int id) {
        int idR=0;
        for (int i=0; i< numId.length;i++) {
            if (numId[i]==id) {
                idR=i;
                break;
            }
        }
        return  idR;
    }

    /**
     * Wraps around: going back from index 0 (numeral 1) leads to index 8 (numeral 9).
     */
    public void clickBackNum(View v) {

        if (number==0)
            number=numId.length-1;
        else
            number--;
        playNumber(number);
    }

    /**
     * Wraps around: going forward from index 8 (numeral 9) leads to index 0 (numeral 1).
     */
    public void clickNextNum(View v) {

        if (number==numId.length-1)
            number=0;
        else
            number++;
        playNumber(number);
    }

    /**
     * Shows the same image and plays the same sound as clickOfNum, but does not animate a numeral
     * or show fish afterwards. The parameter hides the field of the same name.
     */
    public void playNumber(final int number) {
        if (this.view!=null) {
            this.view.clearAnimation();
        }

        mPlayer.release();
        image.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(numImg[number]);
        image.startAnimation(scale);
        mPlayer = MediaPlayer.create(this, getSoundNum(number));
        mPlayer.start();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image.setVisibility(View.GONE);
            }
        });

    }

    public void clickFish(View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * For index i, which is numeral i+1, this collects fishsViews[0..i] and passes them to
     * Balloons. For example, index 2 gives three fish views for the numeral 3. i must be at most 8
     * so the loop stays within the nine fish ids. The balloon pair is passed with index 10 first,
     * then index 9.
     */
    public void setupFishs(final int i) {
        ImageView[] views = new ImageView[i+1];

        for (int j=0; j<i+1;j++) {
            views[j]=(ImageView)findViewById(fishsViews[j]);
        }
        Balloons.setupFish(i, views);

        ImageView[] viewsBall = new ImageView[2];
        viewsBall[0]=(ImageView)findViewById(fishsViews[10]);
        viewsBall[1]=(ImageView)findViewById(fishsViews[9]);
        Balloons.setupFishBall(2, viewsBall);

        // Replaces the finished numeral sound with the fish sound.
        mPlayer.release();
        mPlayer = MediaPlayer.create(this, R.raw.fish);
        mPlayer.start();
    }


    /**
     * Switches isShowAd between true and false on each call: false before the first call, true
     * after it, false after the second call.
     */
    void setFullScreenReclams() {
        if (isShowAd) {
            isShowAd = false;
        } else {
            isShowAd = true;
        }

    }

    @Override
    public void onPause() {
        mediaControl.pause();
        // The numeral or fish sound pauses together with the background music.
        mPlayer.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mediaControl.startBacgroundMusic();
    }

    @Override
    protected void onDestroy() {
        mediaControl.close();
        // Removes the interstitial's listener before the activity goes away.
        interstitialAd.setAdListener(null);
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        super.onDestroy();
    }


    public void onClickKykyLogoOnNumbers(View v){

        // Passes this activity and its window to AlertDialogMessanger's parent gate dialog.
        AlertDialogMessanger.parentGateDialog(this, this.getWindow(), this);

    }
}
