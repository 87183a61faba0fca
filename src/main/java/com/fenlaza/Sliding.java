/*
 * Hosts the alphabet pager: a ViewPager with one ScreenSlidePageFragmentG per entry of
 * ImagesAdapter.LetterCards, with home, back and next icons and a logo laid out over it. Each time
 * a page is selected, and once for the starting page, the page's letter sound plays and then its
 * picture sound. The back and next icons are shown or hidden for the first and last pages. One
 * MediaPlayer field carries this narration and is released and replaced for each clip, while
 * MediaControl handles background music across pause, resume and destroy.
 */
package com.fenlaza;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.ImagesAdapter;
import com.fenlaza.framework.MediaControl;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class Sliding extends FragmentActivity {

    /**
     * Read from the length of LetterCards each time the screen is created, for its language.
     */
    private final int NUM_PAGES = ImagesAdapter.LetterCards.length;
    /**
     * Static, so all instances in the process share it. onCreate flips it, so successive openings
     * alternate between true and false, starting with true.
     */
    private static boolean isShowAd = false;
    private MediaPlayer mPlayer;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private ImageView back;
    private ImageView home;
    private ImageView next;
    private ImageView bunner;
    private MediaControl mediaControl;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_mains);

        mPager = (ViewPager) findViewById(R.id.pager);
        // Created before playback starts; onResume, onPause and onDestroy use it.
        mediaControl = new MediaControl(this);

        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // A placeholder so that the first playSong has a player to release.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // position and getCurrentItem name the same page here. The letter sound plays first and
        // the picture sound plays when it completes.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                playSong(ImagesAdapter.LetterCards[mPager.getCurrentItem()].getSoundLetter(), ImagesAdapter.LetterCards[mPager.getCurrentItem()].getSoundPic());

                setupControlButtons();
            }
        });

        // Plays the narration for the starting page, item 0, which no page change announces.
        playSong(ImagesAdapter.LetterCards[mPager.getCurrentItem()].getSoundLetter(), ImagesAdapter.LetterCards[mPager.getCurrentItem()].getSoundPic());

        LinearLayout layout = (LinearLayout) findViewById(R.id.slideLayout2);


        home = (ImageView)findViewById(R.id.home_slide);
        next = (ImageView)findViewById(R.id.next_slide);
        back = (ImageView)findViewById(R.id.back_slide);

        DisplayConfiguration.setSizeViewScale(home,65,65);
        DisplayConfiguration.setSizeViewScale(next,65,65);
        DisplayConfiguration.setSizeViewScale(back,65,65);

        DisplayConfiguration.setPositionScale(home,25,58,0,0);
        DisplayConfiguration.setPositionScale(back,25,690,0,0);
        DisplayConfiguration.setPositionScale(next,400,690,0,0);

        bunner = (ImageView)findViewById(R.id.banner_kyky_sliding);
        DisplayConfiguration.setPositionScale(bunner,350,45,0,0);
        DisplayConfiguration.setSizeViewScale(bunner,120,120);

        // Runs once here for the starting page; after that onPageSelected calls it.
        setupControlButtons();

        setFullScreenReclams();
        Banner.setReklamaBanner(this, getString(R.string.page_fragment_banner),AdSize.BANNER, true, (LinearLayout) findViewById(R.id.banner_reklama_slide));
        interstitialAd = Banner.showReclamaFullScreen(this, getString(R.string.pictures_full_screen));
    }
    
    /**
     * Flips isShowAd between true and false.
     */
    void setFullScreenReclams() {
        if (isShowAd) {
            isShowAd = false;
        } else {
            isShowAd = true;
        }
    }


    public void clickDestroy(View v) {
        finish();
    }

    /**
     * With 5 pages, item 4 hides next and item 0 hides back; with a single page both are hidden.
     */
    private void setupControlButtons() {
        Log.d("Current Item ", "Number Page: " + mPager.getCurrentItem());
        if (mPager.getCurrentItem() == NUM_PAGES - 1) {
            next.setVisibility(View.GONE);
        } else {
            next.setVisibility(View.VISIBLE);
        }
        if (mPager.getCurrentItem() == 0) {
            back.setVisibility(View.GONE);
        } else {
            back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored on the first page, so the index never goes below 0.
     */
    public void clickBack(View v) {
        if (mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    /**
     * Advances one page; setupControlButtons hides the next icon on the last page.
     */
    public void clickNext(View v) {

        if (mPager.getCurrentItem() < NUM_PAGES) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    }

    /**
     * Each call releases the current player, so selecting a new page cuts off narration still
     * playing from the previous one. Exceptions are logged under the app name.
     */
    private void playSong(int id, final int id2) {
        try {
            mPlayer.release();
            mPlayer = MediaPlayer.create(this, id);
            mPlayer.start();
            mPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playMedia(id2);
                }
            });
        } catch (Exception e) {
            Log.v(getString(R.string.app_name), e.getMessage());
        }
    }

    /**
     * Called from the completion callback of the first clip; it releases that finished player
     * before starting the second.
     */
    private void playMedia(int id) {
        mPlayer.release();
        mPlayer = MediaPlayer.create(this, id);
        mPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mediaControl.startBacgroundMusic();
    }

    @Override
    public void onPause() {
        // Pauses the narration and the background music before super.onPause.
        mPlayer.pause();
        mediaControl.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mediaControl.close();
        interstitialAd.setAdListener(null);
        // Released only if still present, then set to null.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        super.onDestroy();
    }

    public void onClickKykyLogoOnSliding(View v) {
        AlertDialogMessanger.parentGateDialog(this, getWindow(), this);
    }


    /// Pager Adapter
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Passes the support FragmentManager to FragmentStatePagerAdapter, which builds pages
         * through getItem and destroys pages far from the current one while keeping their saved
         * state.
         */
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to NUM_PAGES - 1, the same indexes the fragment uses into
            // LetterCards.
            return ScreenSlidePageFragmentG.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
