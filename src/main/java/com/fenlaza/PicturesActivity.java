/*
 * Shows the pictures screen: a full-screen portrait layout with a scaled home button and logo, a
 * banner and an interstitial ad, and a GamePictures instance built on the root_field_pictures
 * layout. The lifecycle methods pass pause, resume and close on to GamePictures and to the
 * banner's AdView.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.pictures.GamePictures;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PicturesActivity extends Activity {


    private ImageView buttonHome;
    private GamePictures gamePictures;
    private InterstitialAd interstitialAd;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pictures);

        setUpImageView();

        // The returned AdView is kept so that onPause and onResume can pause and resume it; both
        // check it for null first.
        adView = Banner.setReklamaBanner(this, getString(R.string.pictures_banner),AdSize.BANNER, true,
                ((LinearLayout) findViewById(R.id.banner_reklama_pictures)));

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.root_field_pictures);

        // onPause, onResume and onDestroy all call this object, so it must be set here.
        gamePictures = new GamePictures(rootLayout);

        interstitialAd = Banner.showReclamaFullScreen(this, getString(R.string.pictures_full_screen));
    }

    private void setUpImageView(){

        buttonHome = (ImageView) findViewById(R.id.button_pictures_home);
        DisplayConfiguration.setPositionScaleXY(buttonHome, 28, 24);
        DisplayConfiguration.setSizeViewScale(buttonHome, 59, 53);

        ImageView bannerKykyLogo = (ImageView) findViewById(R.id.banner_kyky_pic);
        DisplayConfiguration.setPositionScale(bannerKykyLogo, 350, 0, 0, 0);
        DisplayConfiguration.setSizeViewScale(bannerKykyLogo, 120, 120);

    }

    /**
     * Public with a View argument so it can serve as an android:onClick handler; it closes the
     * screen.
     */
    public void pressHomePictures(View v) {
        finish();
    }

    @Override
    public void onPause() {
        // The game is paused before the banner, and both before super.onPause; onResume runs the
        // reverse order after super.onResume.
        gamePictures.pause();
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {

        	adView.resume();
        }
        gamePictures.resume();
    }

    @Override
    public void onDestroy() {
        // Clears the interstitial's listener and closes the game before super.onDestroy.
        interstitialAd.setAdListener(null);
        gamePictures.close();
        super.onDestroy();
    }


    public void onClickKykyLogoOnPic(View v) {
        AlertDialogMessanger.parentGateDialog(this, getWindow(), this);
    }

}
