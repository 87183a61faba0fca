/*
 * Runs a six-card puzzle screen: it lays out menu icons and six ImageViews, deals a card set onto
 * them from PazzleCards, and hands the cards to a PazzleGame that runs the play. A press on a card
 * reaches the game through onTouch. Moves and lifts are sent to the game from a listener on the
 * pazzle_root layout. setupPazzle must build the card array before PazzleGame is constructed, and
 * the array must be handed over again after each redeal, because setupPazzle swaps in a new array.
 * Lifecycle calls pause and close the music and the game, and two ad placements are set up at the
 * end of onCreate.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.MediaControl;
import com.fenlaza.framework.PazzleCard;
import com.fenlaza.framework.PazzleCards;
import com.fenlaza.framework.PazzleGame;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class PazzleActivity extends Activity implements OnTouchListener {

    /**
     * Replaced with a new array by each setupPazzle call; PazzleGame receives it in its
     * constructor and again through setPuzzleCards after a redeal.
     */
    protected PazzleCard[] pazzleCard;
    protected PazzleGame pazzleGame;

    private InterstitialAd interstitialAd;
    protected RelativeLayout rootLayout;

    /**
     * Index i of pazzles holds the view whose id is pzImageView[i]. Indexes 0 to 2 are the b views
     * and 3 to 5 the p views, which setImageResource sizes and rotates differently.
     */
    ImageView[] pazzles = new ImageView[6];
    int[] pzImageView = {R.id.pazzle_b1, R.id.pazzle_b2, R.id.pazzle_b3, R.id.pazzle_p1, R.id.pazzle_p2, R.id.pazzle_p3};
    private MediaControl mediaControl;
    /**
     * Static, so one value is shared by every instance in the process; setFullScreenReclams flips
     * it.
     */
    private static boolean isShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pazzle);

        // Both run before PazzleGame is built, because setupPazzle fills pazzleCard and the
        // constructor receives it.
        setupMenu();
        setupPazzle();

        mediaControl = new MediaControl(this);

        rootLayout = (RelativeLayout) findViewById(R.id.pazzle_root);
        pazzleGame = new PazzleGame(this, rootLayout, mediaControl, pazzleCard);
        pazzleGame.startGameWithAnimation(pazzles);

        RelativeLayout devView = (RelativeLayout) findViewById(R.id.pazzle_root);
        // Returns true for every action, so the layout consumes a press that reaches it and then
        // gets the later MOVE and UP events of that gesture. Only UP and MOVE are passed to the
        // game; presses come in through onTouch on the cards.
        devView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        pazzleGame.eventUP(v, event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pazzleGame.eventMove(v, event);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        Banner.setReklamaBanner(this, getString(R.string.pazzle_banner), AdSize.BANNER, true, (LinearLayout) findViewById(R.id.banner_reklama_pazzle));
        interstitialAd = Banner.showReclamaFullScreen(this, getString(R.string.pictures_full_screen));
    }

    /**
     * Public with one View argument, the signature an android:onClick handler needs. Deals a new
     * card set, stops and hides the nextgame, flags and sun views, then gives the new array to the
     * game before restarting it; without setPuzzleCards the game would still hold the previous
     * array.
     */
    public void clickNextPazzle(View v) {
        setupPazzle();
        rootLayout.findViewById(R.id.nextgame).clearAnimation();
        rootLayout.findViewById(R.id.flags).clearAnimation();
        rootLayout.findViewById(R.id.sun).clearAnimation();
        rootLayout.findViewById(R.id.nextgame).setVisibility(View.GONE);
        rootLayout.findViewById(R.id.flags).setVisibility(View.GONE);
        rootLayout.findViewById(R.id.sun).setVisibility(View.GONE);
        pazzleGame.setPuzzleCards(pazzleCard);
        pazzleGame.startGameWithAnimation(pazzles);
    }

    public void clickDestroyPazzle(View v) {
        finish();
    }

    /**
     * Installed on each card view by setImageResource. Returns false, so a card does not consume
     * its own press; the press goes on to parent views, where the pazzle_root listener can take
     * the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // touch down code
            pazzleGame.onTouchDown(v, event);
        }
        return false;
    }

    /**
     * Hides all six views before setImageResource deals cards onto them; pzImageView and pazzles
     * both have six slots, so index i stays in range.
     */
    public void setupPazzle() {
        for (int i = 0; i < pzImageView.length; i++) {
            pazzles[i] = (ImageView) findViewById(pzImageView[i]);
            pazzles[i].setVisibility(View.GONE);
        }
        setImageResource(pazzles);
    }

    private void setImageResource(ImageView[] pazzles) {
        // Indexes 0 to 5 are read below, so getCards must return at least six cards.
        pazzleCard = PazzleCards.getCards(pazzles);

        for (int i = 0; i < 3; i++) {
            pazzles[i].setImageResource(pazzleCard[i].getImgResours());
            DisplayConfiguration.setSizeViewScale(pazzles[i], 178, 161);
        }
        for (int i = 3; i < 6; i++) {
            pazzles[i].setImageResource(pazzleCard[i].getImgResours());
            DisplayConfiguration.setSizeViewScale(pazzles[i], 161, 161);
        }
        // Views 0 to 2 share the first argument 30 and views 3 to 5 share 300; each group uses
        // 180, 374 and 574 as the second argument.
        DisplayConfiguration.setPositionScale(pazzles[0], 30, 180, 0, 0);
        DisplayConfiguration.setPositionScale(pazzles[1], 30, 374, 0, 0);
        DisplayConfiguration.setPositionScale(pazzles[2], 30, 574, 0, 0);
        DisplayConfiguration.setPositionScale(pazzles[3], 300, 180, 0, 0);
        DisplayConfiguration.setPositionScale(pazzles[4], 300, 374, 0, 0);
        DisplayConfiguration.setPositionScale(pazzles[5], 300, 574, 0, 0);
        DisplayConfiguration.rotate(pazzles[3], 5);
        DisplayConfiguration.rotate(pazzles[4], -5);
        DisplayConfiguration.rotate(pazzles[5], 5);

        // Passes 180 by 180 for views 3 to 5, after the 161 by 161 passed to them earlier in this
        // method.
        for (int i = 3; i < 6; i++) {
            DisplayConfiguration.setSizeViewScale(pazzles[i], 180, 180);
        }

        // Each card's view gets this activity as its touch listener, so presses on cards go to
        // onTouch.
        for (PazzleCard card : pazzleCard) {
            card.getView().setOnTouchListener(this);
        }

    }


    public void setupMenu() {
        ImageView home = (ImageView) findViewById(R.id.home_pazzle);
        ImageView sound = (ImageView) findViewById(R.id.sound_pazzle);
        ImageView next = (ImageView) findViewById(R.id.next_pazzle);

        DisplayConfiguration.setSizeViewScale(home, 65, 65);
        DisplayConfiguration.setSizeViewScale(sound, 65, 65);
        DisplayConfiguration.setSizeViewScale(next, 65, 65);

        DisplayConfiguration.setPositionScale(home, 25, 58, 0, 0);
        DisplayConfiguration.setPositionScale(sound, 400, 58, 0, 0);
        DisplayConfiguration.setPositionScale(next, 315, 58, 0, 0);
        // The next icon starts hidden.
        next.setVisibility(View.GONE);

        ImageView bannerKykyLogo = (ImageView) findViewById(R.id.banner_kyky_paz);
        DisplayConfiguration.setPositionScale(bannerKykyLogo, 350, 45, 0, 0);
        DisplayConfiguration.setSizeViewScale(bannerKykyLogo, 120, 120);

    }

    /**
     * Flips isShowAd: false becomes true and true becomes false.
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
        // Music and game are paused before super.onPause.
        mediaControl.pause();
        pazzleGame.pause();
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
        // Detaches the interstitial's listener before the game is destroyed and the activity ends.
        interstitialAd.setAdListener(null);
        pazzleGame.destroy();

        super.onDestroy();
    }

    public void onClickKykyLogoOnPaz(View v) {
        AlertDialogMessanger.parentGateDialog(this, getWindow(), this);
    }
}
