/*
 * Sets up a portrait letter-guessing screen. It first fills the static CardsInfo arrays from
 * ImagesAdapter.LetterCards and picks the sound set for the current language. It then finds, sizes
 * and positions the field views and hands four blocks, four buttons, the picture, the repeat
 * button and the title to GameGuess. Click handlers delegate to GameGuess, while the lifecycle
 * methods pause and resume it, restart background music and release media on destroy.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlaza.charsgame.CardsInfo;
import com.fenlaza.charsgame.GameGuess;
import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.ImagesAdapter;
import com.fenlaza.framework.Language;
import com.fenlaza.framework.MediaControl;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

public class CharsGameActivity extends Activity {
		
	MediaControl mediaControl;
	private ImageView blockChar01, blockChar02, blockChar03, blockChar04, mouse, cat;
	private ImageView btChar01, btChar02, btChar03, btChar04;
	private ImageView game_chars_pictures, buttonRepeatSound;
	private ImageView bunner;
	private TextView findTitle;
	private GameGuess gameGuess;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_chars_game);
		// Runs before GameGuess is built, so the static card arrays are already filled when it is
		// created.
		setCardsByLocale();

		setUpField();

		mediaControl = new MediaControl(this); 
		gameGuess = new GameGuess(
				new ArrayList<>(Arrays.asList(blockChar01, blockChar02, blockChar03, blockChar04)), 
				new ArrayList<>(Arrays.asList(btChar01, btChar02, btChar03, btChar04)), 
				game_chars_pictures, buttonRepeatSound, findTitle);
		
		Banner.setReklamaBanner(this, getString(R.string.chars_game_banner), AdSize.BANNER, 
				true, (LinearLayout)findViewById(R.id.banner_reklama_chars));
		interstitialAd = Banner.showReclamaFullScreen(this, getString(R.string.pictures_full_screen));
	}
    
    /**
     * Click handler that starts a guessing round through GameGuess.
     */
    void isGuess(View view){
    	gameGuess.start();
    }

    /**
     * Replays the sound of the current correct card.
     */
    void repeatSound(View view){
    	gameGuess.playCorrectCard();
    }
    
    /**
     * Sizes and positions are design units scaled by DisplayConfiguration. The blocks form a
     * two-by-two grid at (75,230), (298,230), (75,465) and (298,465), and the buttons sit at
     * (25,180), (240,180), (22,415) and (240,415).
     */
    private void setUpField(){
    	//findViewById
    	blockChar01 = (ImageView) findViewById(R.id.block_char_1);
    	blockChar02 = (ImageView) findViewById(R.id.block_char_2);
    	blockChar03 = (ImageView) findViewById(R.id.block_char_3);
    	blockChar04 = (ImageView) findViewById(R.id.block_char_4);
    	
    	btChar01 = (ImageView) findViewById(R.id.button_char_1);
    	btChar02 = (ImageView) findViewById(R.id.button_char_2);
    	btChar03 = (ImageView) findViewById(R.id.button_char_3);
    	btChar04 = (ImageView) findViewById(R.id.button_char_4);
    	
    	cat = (ImageView) findViewById(R.id.game_chars_cat);
    	mouse = (ImageView) findViewById(R.id.game_chars_mouse);
    	game_chars_pictures = (ImageView) findViewById(R.id.game_chars_pictures);
    	buttonRepeatSound = (ImageView) findViewById(R.id.button_repeat_sound);
    	
    	findTitle = (TextView)findViewById(R.id.text_find_chars);
    	//set size images
    	DisplayConfiguration.setSizeViewScale(blockChar01, 135, 135);
    	DisplayConfiguration.setSizeViewScale(blockChar02, 135, 135);
    	DisplayConfiguration.setSizeViewScale(blockChar03, 135, 135);
    	DisplayConfiguration.setSizeViewScale(blockChar04, 135, 135);
    	//set x position
    	DisplayConfiguration.setPositionScaleXNotY(blockChar01, 75, 230);
    	DisplayConfiguration.setPositionScaleXNotY(blockChar02, 298, 230);
    	DisplayConfiguration.setPositionScaleXNotY(blockChar03, 75, 465);
    	DisplayConfiguration.setPositionScaleXNotY(blockChar04, 298, 465);
    	
    	DisplayConfiguration.setSizeViewScale(cat, 229, 201);
    	DisplayConfiguration.setSizeViewScale(mouse, 134, 96);
    	DisplayConfiguration.setPositionScaleX(mouse, 350, 349, -100, -100);
    	DisplayConfiguration.setSizeViewScale(buttonRepeatSound, 180, 180);
    	DisplayConfiguration.setPositionScaleXNotY(buttonRepeatSound, 0, 610);

    	//set size images
    	DisplayConfiguration.setSizeViewScale(btChar01, 240, 240);
    	DisplayConfiguration.setSizeViewScale(btChar02, 240, 240);
    	DisplayConfiguration.setSizeViewScale(btChar03, 240, 240);
    	DisplayConfiguration.setSizeViewScale(btChar04, 240, 240);
    	//set x position
    	DisplayConfiguration.setPositionScaleXNotY(btChar01, 25, 180);
    	DisplayConfiguration.setPositionScaleXNotY(btChar02, 240, 180);
    	DisplayConfiguration.setPositionScaleXNotY(btChar03, 22, 415);
    	DisplayConfiguration.setPositionScaleXNotY(btChar04, 240, 415);
    	
    	setTextView();
    	
		bunner = (ImageView)findViewById(R.id.banner_kyky_chars);
        DisplayConfiguration.setPositionScale(bunner, 350, 45, 0, 0);
        DisplayConfiguration.setSizeViewScale(bunner, 120, 120);
    }
    
    void setTextView(){
    	// Title text size is a tenth of DisplayConfiguration.width in pixels, using integer
    	// division; for example, 720 gives 72.
    	int width = DisplayConfiguration.width / 10;
    	findTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, width);
    	findTitle.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Fills five parallel arrays sized to LetterCards, so index i of each holds the letter image,
     * letter sound, picture sound, picture and name of the same card.
     */
    public void setCardsByLocale()
	{
		CardsInfo.CardsPic = new Integer[ImagesAdapter.LetterCards.length];
		CardsInfo.CardsSound = new Integer[ImagesAdapter.LetterCards.length];
		CardsInfo.CardsSoundName = new Integer[ImagesAdapter.LetterCards.length];
		CardsInfo.CardsPicName = new Integer[ImagesAdapter.LetterCards.length];
		CardsInfo.CardsTextName = new String[ImagesAdapter.LetterCards.length];
	    for (int i = 0; i < ImagesAdapter.LetterCards.length; i++) { 
	    	CardsInfo.CardsPic[i] = ImagesAdapter.LetterCards[i].getLetter();
	    	CardsInfo.CardsSound[i] = ImagesAdapter.LetterCards[i].getSoundLetter();
	    	CardsInfo.CardsSoundName[i] = ImagesAdapter.LetterCards[i].getSoundPic();
	    	CardsInfo.CardsPicName[i] = ImagesAdapter.LetterCards[i].getImg();
	    	CardsInfo.CardsTextName[i] = ImagesAdapter.LetterCards[i].getNamePic();
		}
	    // EN and UA get their own sound sets; any other language falls back to RawsRU.
	    CardsInfo.Raws = MainActivity.language == Language.LangaugeType.EN ? CardsInfo.RawsEN : 
	    		(MainActivity.language == Language.LangaugeType.UA ? CardsInfo.RawsUA : CardsInfo.RawsRU);
	}
	 
    @Override
	public void onPause() {
		// Only the game is paused here, while music is started again in onResume.
		gameGuess.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		gameGuess.resume();
        mediaControl.startBacgroundMusic();
	}
	
	@Override
	protected void onDestroy() {
		// Releases media and clears the interstitial listener so the ad no longer calls back into
		// this activity.
		mediaControl.close();	interstitialAd.setAdListener(null);
		super.onDestroy();
	}
	
	/**
	 * Opens the parent gate dialog when the logo is tapped.
	 */
	public void onClickKykyLogoOnChars(View view){
		AlertDialogMessanger.parentGateDialog(this, getWindow(), this);
	}
}
