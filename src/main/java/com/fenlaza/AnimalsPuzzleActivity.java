/*
 * Runs one round of a drag-and-drop picture puzzle. A random name from the list picks an asset
 * folder and XML file, and the pieces it describes are added to the root layout. After a 750 ms
 * timer the pieces are animated and made touchable. A piece's own touch listener records which
 * piece was grabbed and where; the root layout's listener then moves it, and on release either
 * snaps it to its puzzle spot or animates it back to the board. Each snap shows a stars animation,
 * after which the pieces are checked; when none still has isInPlace set, an end screen appears
 * whose play button restarts the activity for a new round.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Balloons;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.MediaControl;
import com.fenlaza.framework.AnimationView;
import com.fenlaza.u430nimalspuzzle.DisplayConfiguration;
import com.fenlaza.u430nimalspuzzle.MediaPuzzle;
import com.fenlaza.u430nimalspuzzle.MovePiece;
import com.fenlaza.u430nimalspuzzle.Piece;
import com.fenlaza.u430nimalspuzzle.XMLParser;
import com.fenlaza.wordpuzzlegame.BackgroundDrawable;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AnimalsPuzzleActivity extends Activity implements View.OnTouchListener {
	
	private CountDownTimer timer;

	/**
	 * Pieces loaded from the chosen XML file. Each piece's view id equals its index here, which is
	 * how the touch handlers map a view back to its piece.
	 */
	private Piece [] pazzles;
	/**
	 * Asset folder prefix. The random name is appended twice, as subfolder and as XML file name,
	 * e.g. pazzles/images/bear/bear.xml.
	 */
	private String pathToXML = "pazzles/images/";
	private RelativeLayout root;
	private MediaPuzzle mediaPuzzle;
	/**
	 * Balloon views for the end screen; these stay null if loading them throws IOException.
	 */
	private ImageView [] iViews = null;
	private MediaControl mediaControl;
	private ImageView imageStars;
	/**
	 * Holds the stars scale animation at first, but gameOver reassigns it to the end-screen
	 * message animation.
	 */
	private Animation animatedStars;
	private String fileXLM;
	private ImageView bunner;
	private BackgroundDrawable bgDrawable;
	private InterstitialAd interstitialAd;
	
	/**
	 * Names that select the puzzle folder and XML file, so each spelling must match an asset
	 * folder name exactly.
	 */
	private List<String> animals = Arrays.asList(
			"snake", "bear", "crab", "tortoise", "seal", "lion", "bat", "monkey", "tigger", "penguin", "frog", "elephant", "fish",
			"hourse", "dog", "rabbit", "fox", "bird", "racoon", "zebra", "shark", "deer", "crocodile", "panda", "giraffe",
			"headgehog", "octopus", "cat", "pig", "hen", "duck", "squirel", "m_01", "m_02", "m_03", "m_04", "m_05", "m_06", "m_07",
			"m_08", "m_09", "m_10", "m_11", "m_12", "m_13", "m_14", "m_15", "m_16", "m_17", "m_18", "m_19", "m_20", "m_21", "m_22",
			"m_23", "m_24");
	/**
	 * Static, so its toggled value outlives each activity instance that next() creates.
	 */
	private static boolean isShowAd = false;
	
	//Property for touch event
	private int offset_x = 0;
	/**
	 * Touch point inside the grabbed piece at the down event. It is subtracted while moving so the
	 * piece keeps the same grip point under the finger.
	 */
	private int offset_y = 0;
	/**
	 * True only while a piece grabbed with isInPlace set is being dragged; the root listener
	 * ignores all events otherwise.
	 */
	private boolean touchFlag = false;
	/**
	 * Index of the grabbed piece, or -1 when none is held.
	 */
	private Integer id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_animals_puzzle);
       
        // Constructed only for its side effects; the instance is not kept.
        new DisplayConfiguration(AnimalsPuzzleActivity.this);
        
        fileXLM = getRandomAnimal();
        bgDrawable = new BackgroundDrawable();
        mediaControl = new MediaControl(this);        
        mediaPuzzle = new MediaPuzzle(this);
        root = (RelativeLayout) findViewById(R.id.activity_animals_puzzle);
        bgDrawable.setRandomBackground(this, root, "pazzles/bg");
        
        imageStars = new ImageView(this);
        root.addView(imageStars);
        bgDrawable.setBg(this, imageStars, "interface/stars.png");
        DisplayConfiguration.setSizeViewScale(imageStars, 200, 200);
        imageStars.setVisibility(View.GONE);
        animatedStars = AnimationUtils.loadAnimation(this, R.anim.scale_abc);
        
        // Pieces must be loaded before setuppazzles and the timer, because both iterate this
        // array.
        pazzles = XMLParser.openXML(this, pathToXML + fileXLM + "/", fileXLM + ".xml");
        setuppazzles();
        startAnimationPazzle(pazzles);
        
        try {
			iViews = Balloons.getImageViews(this, "balls");
		} catch (IOException e) {}
        
        // Receives the move and up events of a drag. A piece's down event is not consumed by its
        // own listener, so it reaches this layout, and returning true here keeps the rest of the
        // gesture.
        root.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				
				Log.d("Event", "Evetn on touch root " + id);
				if(touchFlag){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						if(pazzles[id].isInPlace && id >= 0 && id < pazzles.length){
							// When checkPosition returns false, the piece is set at its puzzle
							// position, loses its touch listener so it can't be dragged again, and
							// the stars start. Otherwise the view follows the finger.
							if(!MovePiece.checkPosition(pazzles[id], event, offset_x, offset_y)){
								pazzles[id].getImageView().setOnTouchListener(null);
								MovePiece.setPosition(pazzles[id], (int)pazzles[id].getPositionOnPazzleX(), (int)pazzles[id].getPositionOnPazzleY(), 0, 0);
								startShowSrars(pazzles[id], event);
							}else{
								DisplayConfiguration.move(pazzles[id].getImageView(), event, offset_x, offset_y);
							}
						}					
						break;
					case MotionEvent.ACTION_UP:
						// On release with the piece still unplaced, it is put back at its board
						// position. A translate animation then runs from the drop offset to zero
						// over 350, so the piece appears to slide home.
						if(pazzles[id].isInPlace){
							DisplayConfiguration.setPosition(pazzles[id], false); 
							ImageView iView = pazzles[id].getImageView();
							Animation startAnimation = AnimationView.
									getTranslateAnimation(event.getX() - pazzles[id].getPositionOnBoardX() - offset_x, 
														0,
														event.getY() - pazzles[id].getPositionOnBoardY() - offset_y, 0, 350);
							iView.startAnimation(startAnimation);
							// The listener is removed for the slide and restored in
							// onAnimationEnd. _id captures the index because id is reset to -1
							// below, before the animation ends.
							pazzles[id].getImageView().setOnTouchListener(null);
							pazzles[id].getImageView().getAnimation().setAnimationListener(new Animation.AnimationListener() {
					            int _id = id;
					            @Override
					            public void onAnimationStart(Animation animation) {}
					            @Override
					            public void onAnimationRepeat(Animation animation) {}
					            @Override
					            public void onAnimationEnd(Animation animation) {
					            	setIsPlase(_id);
					            }
							});
						}
						touchFlag = false;
						id = -1;
						break;
					default:
						break;
					}
				}
				return true;
			}
		});
        
        interstitialAd = Banner.showReclamaFullScreen(this, getString(R.string.pictures_full_screen));
        bunner = (ImageView)findViewById(R.id.banner_kyky_puzzle);
        // This banner is scaled with the framework DisplayConfiguration, not the puzzle one used
        // elsewhere in this file.
        com.fenlaza.framework.DisplayConfiguration.setPositionScale(bunner, 650, 45, 0, 0);
        com.fenlaza.framework.DisplayConfiguration.setSizeViewScale(bunner, 120, 120);
    }
    
    /**
     * Re-enables dragging of a piece once its return animation has finished.
     */
    private void setIsPlase(int _id) {
    	pazzles[_id].getImageView().setOnTouchListener(AnimalsPuzzleActivity.this);
	}

	/**
	 * Gives each piece view its array index as id, adds it to the layout, scales it and places it
	 * using the true flag of setPosition. setPostionReal later re-places every piece with false.
	 */
	private void setuppazzles() {
		for(int i = 0; i < pazzles.length; i++)
		{
			pazzles[i].getImageView().setId(i);

			root.addView(pazzles[i].getImageView());
			DisplayConfiguration.setSizePieceScale(pazzles[i]);
			//Default position on board
			DisplayConfiguration.setPosition(pazzles[i], true);
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Keeps the previous index so that grabbing the same piece again skips the reorder.
		int _id = id;
		id = getId(view);
		if(event.getAction() == MotionEvent.ACTION_DOWN && id >= 0 && id < pazzles.length ){
			// A drag starts only for pieces whose isInPlace is set.
			touchFlag = pazzles[id].isInPlace;
			offset_x = (int) event.getX();
			offset_y = (int) event.getY();
			if(_id != id )setViewUP(view);
		}
		// Returning false leaves the event unconsumed, so it falls through to the root listener.
		return false;
	}
	
	/**
	 * Returns the view id, which setuppazzles set to the piece index.
	 */
	private int getId(View view){
		try{
			return Integer.valueOf(view.getId());
		}catch(NumberFormatException e){
			return  -1;
		}
	}

	/**
	 * Removing and re-adding a view makes it the last child, so it is drawn above the others.
	 */
	private void setViewUP(View currentView) {
		root.removeView(currentView);
		root.addView(currentView);
	}
	
	private void startAnimationPazzle(Piece[] pazzles) {
		showTimer(750, pazzles);
	}
	
	/**
	 * The tick interval of 1000 is longer than the 750 ms used, so only onFinish matters. Any
	 * running timer is cancelled first so that two timers never fire.
	 */
	private void showTimer(int millisecondsInFuture, final Piece[] pazzles) {
		if (timer != null) {
			timer.cancel();
		}
		
		timer = new CountDownTimer(millisecondsInFuture, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				
				// Pieces move to their real positions and play their own animations; only then do
				// they become touchable and the start sound plays.
				setPostionReal();
				for(int i = 0; i < AnimalsPuzzleActivity.this.pazzles.length; i++){
					AnimalsPuzzleActivity.this.pazzles[i].getImageView().startAnimation(AnimalsPuzzleActivity.this.pazzles[i].animation);
				}
				setOnTouchListener();
				mediaPuzzle.playEffect();
			}
		}.start();
	}

	private void setOnTouchListener() {
		// Attaches the listener to pieces from index 1 upward; the piece at index 0 gets none
		// here.
		for(int i = 1; i < pazzles.length; i++){
			pazzles[i].getImageView().setOnTouchListener(this);
		}
	}

	private void setPostionReal() {
		for(int i = 0; i < pazzles.length; i++){
			DisplayConfiguration.setPosition(pazzles[i], false);
		}
	}
		
	/**
	 * Stars appear at the placed piece's puzzle position. Hiding them and the end check both wait
	 * until the scale animation ends.
	 */
	private void startShowSrars(Piece currentPazzle, MotionEvent event){
		setViewUP(imageStars);
		imageStars.setVisibility(View.VISIBLE);
		DisplayConfiguration.setPosition(imageStars, 
				(int)currentPazzle.getPositionOnPazzleX(), 
				(int)currentPazzle.getPositionOnPazzleY(), 0, 0);
		imageStars.startAnimation(animatedStars);
		imageStars.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            	 imageStars.setVisibility(View.GONE);
            	 onGameOver();
            }
        });
		mediaPuzzle.playBeep(2);		
	}
		
	/**
	 * Click handler that closes this screen.
	 */
	public void home(View view)
	{
		finish();
	}
	
	/**
	 * Builds the end screen at run time: a message image with the sun animation, a play button
	 * placed over it, and the balloon views.
	 */
	private void gameOver(){
		ImageView playButton = new ImageView(this);
		
		ImageView imageViewMessage  = new ImageView(this);
		ImageView icecream_app = (ImageView)findViewById(R.id.icecream_app);
		ImageView puzzle_app = (ImageView)findViewById(R.id.puzzle_app);
		
		root.addView(imageViewMessage);
        bgDrawable.setBg(this, imageViewMessage, "interface/play_bg.png");
        DisplayConfiguration.setSizeViewScale(imageViewMessage, 435, 437);
        DisplayConfiguration.setSizeViewScale(icecream_app, 100, 100);
        DisplayConfiguration.setSizeViewScale(puzzle_app, 100, 100);
        animatedStars = AnimationUtils.loadAnimation(this, R.anim.sun);
        DisplayConfiguration.setPositionScale(imageViewMessage, 180, 9, 0, 0);
        imageViewMessage.startAnimation(animatedStars);

        root.addView(playButton);
        bgDrawable.setBg(this, playButton, "interface/play.png");
        DisplayConfiguration.setSizeViewScale(playButton, 53, 52);
		DisplayConfiguration.setPositionScale(playButton, 370, 201, 0, 0);
		
		mediaPuzzle.playBeep(3);
		playButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				next();				
			}
		});	
		Balloons.setupBalls(root, iViews);
	}

	/**
	 * Counts the pieces that still have isInPlace set; the end screen is shown only when that
	 * count is zero.
	 */
	protected void onGameOver() {
		int count = 0;
		for(Piece piece:pazzles){
			Log.d("GAME!!!", "Cheack " + piece.isInPlace);
			if(piece.isInPlace)count++;
		}
		
		if(count == 0){
			gameOver();
			Log.d("GAME!!!", "GAME OVER");
		}
	}
	
	/**
	 * Starts a fresh instance of this activity, which picks a new random name in onCreate, then
	 * finishes the current one.
	 */
	private void next(){
		startActivity(new Intent(this , AnimalsPuzzleActivity.class));
		finish();
	}

	/**
	 * nextInt(size) returns 0 to size-1, so every entry in the list is equally likely.
	 */
	String getRandomAnimal() {
		Random random = new Random();
		return animals.get(random.nextInt(animals.size()));
	}
	
	public void goToIcecreamApp(View view) {
		AlertDialogMessanger.startNewActivity(this, "com.icecream.activ");
	}

	public void goToPuzzleApp(View view) {
		AlertDialogMessanger.startNewActivity(this, 
				"com.puzzlesforchildren");
	}
	
	/**
	 * Flips the static flag on each call.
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
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
        mediaControl.startBacgroundMusic();
	}
	
	@Override
	public void onDestroy() {
		// Cancelling the timer keeps onFinish from touching the views of a destroyed activity.
		mediaControl.close();	interstitialAd.setAdListener(null);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Opens the parent gate dialog when the logo is tapped.
	 */
	public void onClickKykyLogoOnPuzzle(View view){
		AlertDialogMessanger.parentGateDialog(this, getWindow(), this);
	}
}
