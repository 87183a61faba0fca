/*
 * Shows a fidget-spinner image that the user spins with a horizontal swipe anywhere on the layout,
 * in a fullscreen portrait screen with a banner and an interstitial ad. onTouch stores the down
 * point and, when the finger lifts, passes a direction to rotateSpinner. rotateSpinner builds a
 * random rotation through createNewRotate and ties a sound and the speed readout to the
 * animation's start and end. showSpeed and stopShowSpeed share the updateSpeed runnable and the
 * speedPost handler, so only one readout ticker is queued at a time. Buttons swap the spinner
 * image, and the lifecycle methods pause, resume and release the media.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.MediaControl;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SpinnerActivity extends Activity implements View.OnTouchListener {

    protected ImageView         spinner;
    private   TextView          speedView;
    private   MediaControl      mediaControl;
    /**
     * x and y hold the touch-down point; only x is read again when the finger lifts.
     */
    float                       x;
    float                       y;
    Runnable                    updateSpeed;
    /**
     * The handler is created with the activity on the UI thread, so the ticker it runs may update
     * speedView directly.
     */
    Handler                     speedPost                = new Handler();
    /**
     * duration and degrees are written by createNewRotate and read by the next showSpeed, so the
     * readout follows the latest spin.
     */
    private   int               duration                 = 0;
    private   float             degrees                  = 0.0f;
    private   MediaPlayer       spinnerSound;
    private   InterstitialAd    interstitialAd;
    /**
     * These are the drawables nextSpinnerRandom chooses from; the index is bounded by the array
     * length, so entries can be added without other changes.
     */
    int spinners[] = {R.drawable.sp_01,
            R.drawable.sp_02,
            R.drawable.sp_03,
            R.drawable.sp_04,
            R.drawable.sp_05,
            R.drawable.sp2,
            R.drawable.sp_06,
            R.drawable.sp_07,
            R.drawable.sp_08,
            R.drawable.sp_09,
            R.drawable.sp_10,
            R.drawable.sp_11,
            R.drawable.sp_12};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why the window calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_spinner);

        spinner = (ImageView) findViewById(R.id.spinner_base);
        speedView = (TextView) findViewById(R.id.speed);
        speedView.setText(String.valueOf(0));

        findViewById(R.id.spinner_relative_layout).setOnTouchListener(this);
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.spinner_icon),75,50);

        mediaControl = new MediaControl(this);

        Banner.setReklamaBanner(this,getString(R.string.spinner_banner), AdSize.BANNER,true, (LinearLayout) findViewById(R.id.banner_spinner_reclama));
        interstitialAd = Banner.showReclamaFullScreen(this,getString(R.string.pictures_full_screen));

        ImageView imageView = (ImageView) findViewById(R.id.banner_kyky_spinner);
        DisplayConfiguration.setPositionScale(imageView,5,5,0,0);
        DisplayConfiguration.setSizeViewScale(imageView, 120, 120);
    }

    public void rotateSpinner(int range) {
        // Each swipe gets a new animation and a new sound, and the sound reference is overwritten;
        // the listener starts the sound when the animation begins and stops it when it ends.
        Animation rotate = createNewRotate(range);
        spinnerSound = mediaControl.playSound(R.raw.spinner_rotate);

        rotate.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {
                spinnerSound.start();
                showSpeed();
            }

            @Override public void onAnimationEnd(Animation animation) {
                spinnerSound.stop();
                stopShowSpeed();
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });

        // startAnimation replaces any animation already running on the view, so a new swipe
        // restarts the spin.
        spinner.startAnimation(rotate);
    }

    private Animation createNewRotate(int range) {
        // rand is the number of full turns; because of how getRandomeFromRange works, the
        // arguments 4 and 15 give a value from 4 to 18.
        int rand = getRandomeFromRange(4,15);
        // Only whole turns are used, so the spinner stops at its starting angle, and the sign of
        // range sets the direction. For example, range -1 and rand 6 give -2160 degrees, six turns
        // counterclockwise.
        degrees  = range * rand * 360;
        // The upper bound grows with the number of turns, using integer division. For example,
        // rand 6 gives 2000 plus up to 3000, so 2000 to 4999 ms, while rand 4 or 5 both give 2000
        // to 3999 ms.
        duration = getRandomeFromRange(2000,(rand / 2) * 1000);
        // The pivot is the view's own centre, so the image turns in place.
        RotateAnimation rotate = new RotateAnimation(0, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);

        return rotate;
    }

    /**
     * A fraction of max is added to min, so the result runs from min up to min+max-1 rather than
     * stopping at max.
     */
    public int getRandomeFromRange(int min,int max){
        return (int) (min + Math.random() * max);
    }

    public void nextSpinner(View view) {
        spinner.setImageResource(R.drawable.base);
    }

    public void nextSpinner2(View view) {
        spinner.setImageResource(R.drawable.unnamed);
    }

    public void nextSpinnerRandom(View view) {
        Random random = new Random();
        // nextInt gives 0 to 12 here, and it may pick the image already shown.
        int pos = random.nextInt(spinners.length);
        spinner.setImageResource(spinners[pos]);
    }


    public void showSpeed () {
        // An earlier ticker is cancelled first, so two runnables never update the readout at once.
        if (updateSpeed != null)
            stopShowSpeed();
        updateSpeed = new Runnable () {
            // The counter starts at a twenty-fifth of the duration and drops by 2 per tick; for
            // example, 2500 ms starts at 100 and shows 98 first. The readout stops at 0.
            int durationSpeed = duration / 25;
            float degreesSpeed = degrees;
            public void run ()  {
                durationSpeed -= 2;
                speedView.setText ( String.valueOf (Math.max (durationSpeed, 0)));
                // The tick reposts itself every 40 ms until stopShowSpeed removes it; once the
                // counter passes zero it keeps showing 0.
                speedPost.postDelayed (this, 40);
            }
        };
        speedPost.post(updateSpeed);
    }

    public void stopShowSpeed () {
        speedView.setText ( String.valueOf (0));
        // The text is reset before the ticker is removed, so the readout shows 0 after every spin.
        speedPost.removeCallbacks(updateSpeed);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x = motionEvent.getX ();
                y = motionEvent.getY ();
                break;

            case MotionEvent.ACTION_UP:
                // Down x minus up x is positive when the finger moved left, which gives 1. Any
                // other case gives -1, including a tap with no movement, so a tap also spins.
                int direc = ( int ) x - (int)motionEvent.getX();
                direc = direc > 0 ? 1 : -1;
                rotateSpinner (direc);
                break;

            default:
        }
        // Returning true consumes the down event, so the same listener also receives the ACTION_UP
        // that triggers the spin.
        return true;
    }

    public void gotoApp (View view) {
        if (view.getId() == R.id.button_spinner){
           AlertDialogMessanger.startNewActivity(this,"com.FidgetSpinner");
        }
    }


    @Override
    public void onPause () {
        mediaControl.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so background music starts on first launch as well as
        // after a pause.
        mediaControl.startBacgroundMusic();
    }

    @Override
    protected void onDestroy() {
        mediaControl.close();
        // The ad listener is cleared and the queued ticker removed, so neither refers to this
        // activity after it is destroyed.
        interstitialAd.setAdListener(null);
        speedPost.removeCallbacks(updateSpeed);
        super.onDestroy();
    }

    public void onClickKykyLogoOnSpinner(View view) {
        AlertDialogMessanger.parentGateDialog(this,getWindow(),this);
    }
}
