/*
 * Runs a word puzzle: a picture is shown with one outlined target per letter of its name and a
 * draggable piece for each letter, and the player drags the letters onto matching targets. A
 * piece's own listener (onTouch) starts a drag by recording the grab point and the dragged view.
 * The root view's listener moves the piece on each move event and snaps it onto a target with the
 * same letter when MovePiece.checkPosition accepts the spot. Once no target is left unfinished,
 * nextGame plays balloons and applause and, after a delay, the word sound and a bouncing next
 * button. clickNextGame removes the pieces and builds a new round around a new word.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.Banner;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.ImagesAdapter;
import com.fenlaza.framework.Language;
import com.fenlaza.framework.MediaControl;
import com.fenlaza.framework.SoundControl;
import com.fenlaza.framework.AnimationView;
import com.fenlaza.wordpuzzlegame.BackgroundDrawable;
import com.fenlaza.wordpuzzlegame.BalloonsWord;
import com.fenlaza.wordpuzzlegame.DrawableAplication;
import com.fenlaza.wordpuzzlegame.Letters;
import com.fenlaza.wordpuzzlegame.MovePiece;
import com.fenlaza.wordpuzzlegame.Piece;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

public class WordPuzzleActivity extends Activity implements View.OnTouchListener {

    private InterstitialAd      interstitialAd;
    /**
     * Being static, its value carries over between instances; setFullScreenReclams flips it once
     * for each created activity.
     */
    private static boolean      isShowAd;
    /**
     * Keeps playWorsSound from attaching its replay listener more than once per round;
     * clickNextGame resets it.
     */
    private boolean             isPazzleImageHasListener = false;
    private String              namePicture  = "арбуз";
    private Integer             picture      = R.drawable.pic1;
    DrawableAplication          drawableAplication;
    private Animation           nextButtonAnimation;
    ImageView                   pazzleImage;
    private Animation           animAlpha;
    private SoundControl        soundControl;
    private ImageView nextPazzle;
    private Integer[]           lettersSounds;
    private int                 wordIndex    = 0;
    /**
     * The longest card name accepted for a round, enforced by both setupNextWord and
     * rendomWordForActivity.
     */
    int maxWordLength =  7;
    private int                 ballonSound;
    private int                 aplauzSound;
    private int                 clickSound;
    private int                 wordSound;
    private ImageView[]         ballonsView;
    RelativeLayout              pazzleLayout;
    MediaControl                mediaControl;
    DisplayConfiguration        display;
    /**
     * word holds the draggable letter pieces and transparentWord the targets. Both are built from
     * namePicture, and clickNextGame relies on the two arrays having the same length.
     */
    Piece[]                     word;
    Piece[]                     transparentWord;
    /**
     * offset_x and offset_y are the touch point inside the piece at the down event, passed with
     * every move to DisplayConfiguration.moveWord and MovePiece.checkPosition.
     */
    int                         offset_x;
    int                         offset_y;
    View                        viewToMove;
    /**
     * True from the down on a letter piece until that piece snaps into place or the finger lifts;
     * the root listener ignores events while it is false.
     */
    boolean                     touchFlag    = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_word_puzzle);
        // The alphabet is set before any pieces are built: EN gets the Latin letters, UA the
        // Ukrainian ones, and any other value the lowercase Russian alphabet.
        Letters.letters =   MainActivity.language == Language.LangaugeType.EN ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ" :
                            MainActivity.language == Language.LangaugeType.UA ? "АБВГҐДЕЄЖЗИІЇЙКЛМНОПРСТУФХЦЧШЩЬЮЯ" :
                                                                                "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
        mediaControl = new MediaControl(this);
        // This must run before the picture is shown and the pieces are built, because it sets
        // picture and namePicture.
        setupNextWord(getIntent().getExtras());
        // soundControl must exist before setupSounds and configurations, which load sounds into
        // it.
        soundControl = new SoundControl(this,4);
        pazzleLayout = (RelativeLayout) findViewById(R.id.pazzleRelative);
        pazzleImage  = (ImageView)findViewById(R.id.pazzleImage_);
        pazzleImage.setImageResource(picture);
        // set size and position pazzle image on ViewPazzle
        setImage();
        new BackgroundDrawable().setRandomBackground(this,pazzleLayout,"pazzle/bg");
        drawableAplication = new DrawableAplication(this);

        // Targets are added before the letter pieces, so the letters are drawn above them; only
        // the letters get touch listeners.
        transparentWord = drawableAplication.createTransparentWordToPieces("pazzle/letterstransparent/"+MainActivity.language.toString(),namePicture);
        setLettersOnFild(transparentWord);
        word = drawableAplication.createWordToPieces("pazzle/letters/"+MainActivity.language.toString(),namePicture);
        setLettersOnFild(word);
        setOnTouchListener(word);
        setupSounds();
        configurations();
        DisplayConfiguration.setSizeViewScale(findViewById(R.id.homePazzle),50,50);

        // The root view receives the move and up events after a letter's onTouch declines the
        // down, and it acts only while a drag is under way.
        findViewById(android.R.id.content).getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("Event","down");
                if (touchFlag) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            Log.d("Event", "Up!!!!!!!!!!!!!!!");
                            touchFlag = false;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            for (Piece tPiece : transparentWord) {
                                if (!tPiece.isDone()) {
                                    // Only unfinished targets holding the same letter as the
                                    // dragged piece are tested; the dragged view's id serves as
                                    // its index into word.
                                    if (tPiece.getLetter() == word[getId(viewToMove)].getLetter()) {
                                        if (MovePiece.checkPosition(tPiece, motionEvent, offset_x, offset_y)) {
                                            soundControl.playSound(clickSound);
                                            touchFlag = false;
                                            // On a match the piece is snapped onto the target's
                                            // position and loses its listener, so it can no longer
                                            // be dragged. It then pulses from 1.2 back to normal
                                            // scale over 500 ms.
                                            DisplayConfiguration.setPosition(word[viewToMove.getId()].getImage(), tPiece.getPositionX(),
                                                                             tPiece.getPositionY(), 0, 0);
                                            viewToMove.setOnTouchListener(null);
                                            viewToMove.startAnimation(AnimationView.getScaleAnimation(1.2f,1.0f,1.2f,1.0f,500));
                                        }
                                    }
                                }
                            }

                            // If the flag is still set, no target accepted the piece, so the piece
                            // follows the finger.
                            if (touchFlag) {
                                DisplayConfiguration.moveWord(viewToMove, motionEvent, offset_x, offset_y);
                            } else {
                                // gameOver ends up true when any target is still unfinished, so
                                // nextGame runs only once every target is done. This check happens
                                // only on the move that placed a piece.
                                boolean gameOver = false;
                                for (Piece piece : transparentWord) {
                                    if (!piece.isDone()) {
                                        gameOver = true;
                                    }
                                }
                                if (!gameOver) {
                                    nextGame();
                                    Log.d("GAME!!!", "GAME OVER");
                                }
                            }
                            Log.d("Event", "Move  x " + motionEvent.getX() + ", y" + motionEvent.getY());
                            break;
                        default:
                    }
                }
                return true;
            }
        });

        // The picture's word sound plays through mediaControl as soon as the round is ready.
        mediaControl.playSound(ImagesAdapter.LetterCards[wordIndex].getSoundPic());

        setFullScreenReclams();
        Banner.setReklamaBanner(this,getString(R.string.word_puzzle_banner), AdSize.BANNER,true, (LinearLayout) findViewById(R.id.banner_reklama_word_puzzle));
        interstitialAd = Banner.showReclamaFullScreen(this,getString(R.string.pictures_full_screen));

        ImageView imageView = (ImageView) findViewById(R.id.banner_kyky_word);
        DisplayConfiguration.setPositionScale(imageView,350,-20,0,0);
        DisplayConfiguration.setSizeViewScale(imageView, 120, 120);
    }

    private void setupNextWord (Bundle bundlePuzzle) {
        if (bundlePuzzle != null){
            // An index passed in the extras is used only if its card's name fits within
            // maxWordLength. Otherwise, and when there are no extras, a random card with a short
            // enough name is chosen.
            wordIndex = ImagesAdapter.LetterCards[bundlePuzzle.getInt("wordIndex")].getNamePic().length() > maxWordLength
                                                         ? rendomWordForActivity() : bundlePuzzle.getInt("wordIndex");
        } else {
            wordIndex = rendomWordForActivity();
        }
        picture = ImagesAdapter.LetterCards[wordIndex].getImg();
        namePicture = ImagesAdapter.LetterCards[wordIndex].getNamePic().toLowerCase();
    }

    private int rendomWordForActivity() {
        // Starts above the limit so the loop runs at least once. It returns only when a card has a
        // name of at most 7 characters, and it also writes the wordIndex field.
        int countWord = maxWordLength + 1;
        while (countWord > maxWordLength) {
            wordIndex  = new Random().nextInt(ImagesAdapter.LetterCards.length);
            countWord  = ImagesAdapter.LetterCards[wordIndex].getNamePic().length();
        }
        return wordIndex;
    }

    private void setLettersOnFild(Piece[] word) {
        for (Piece piece : word) {
            // Each piece is added to the layout, placed at its stored position and sized with
            // setSizeViewScale at 67 by 67.
            pazzleLayout.addView(piece.getImage());
            DisplayConfiguration.setPosition(piece.getImage(), piece.getPositionX(), piece.getPositionY(),0,0);
            DisplayConfiguration.setSizeViewScale(piece.getImage(),67,67);
        }
    }

    private void setLettersUP (View view) {
        // Removing and re-adding the view puts it last among the layout's children, so it is drawn
        // above the other pieces while dragged.
        pazzleLayout.removeView(view);
        pazzleLayout.addView(view);
    }

    private void setImage() {
        // The picture's base size is 400 by 400, multiplied by the display scale factors; with a
        // scaleX of 1.5 the width becomes 600.
        int width = (int)(DisplayConfiguration.scaleX * 400);
        int height = (int)(DisplayConfiguration.scaleY * 400);
        DisplayConfiguration.setSizeView(pazzleImage,width,height);
        int y = (int)(DisplayConfiguration.scaleY * 50);
        DisplayConfiguration.setPosition(pazzleImage,0,y,0,0);
    }

    private void setOnTouchListener(Piece[] word) {
        for (Piece piece : word){
            // Only pieces not yet done are made draggable.
            if (!piece.isDone()){
                piece.getImage().setOnTouchListener(this);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d("Event","down");
        // moving element
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            offset_x = (int) motionEvent.getX();
            offset_y = (int) motionEvent.getY();
            viewToMove = view;
            touchFlag = true;
            Log.d("Event","down");
            setLettersUP(view);
            // lettersSounds is indexed like word, so the dragged piece's id selects its letter
            // sound.
            soundControl.playSound(lettersSounds[getId(viewToMove)]);
        }
        // Returning false leaves the down event unconsumed, so it passes on to parent views and
        // the root listener receives the rest of the gesture.
        return false;
    }

    private int getId(View view) {
        try {
            return Integer.valueOf(view.getId());
        }catch (NumberFormatException ex) {
            return -1;
        }
    }

    public void goToHome(View view) {
        finish();
    }

    private void setupSounds() {
        // lettersSounds runs parallel to word: entry i is loaded from the card whose index is
        // piece i's letter value, and i advances inside the index expression.
        lettersSounds = new Integer[word.length];
        int i = 0;
        while (i < word.length){
            lettersSounds[i] = soundControl.loadSound(ImagesAdapter.LetterCards[word[i++].getLetter()].getSoundLetter());
        }
    }

    public void clickNextGame(View view) {
        // The loop uses transparentWord's length for both arrays, which relies on the two having
        // the same length.
        for (int i = 0; transparentWord.length > i; ++i) {
            pazzleLayout.removeView(transparentWord[i].getImage());
            pazzleLayout.removeView(word[i].getImage());
        }
        // The steps then repeat onCreate's setup for a new word. The picture's replay listener is
        // removed and its flag cleared, so playWorsSound can attach it again next round.
        setupNextWord(null);
        pazzleImage.setImageResource(picture);
        pazzleImage.setOnTouchListener(null);
        isPazzleImageHasListener = false;
        nextPazzle.clearAnimation();
        nextPazzle.setVisibility(View.GONE);
        setImage();
        new BackgroundDrawable().setRandomBackground(this,pazzleLayout,"pazzle/bg");
        transparentWord = drawableAplication.createTransparentWordToPieces("pazzle/letterstransparent/"+MainActivity.language.toString(),namePicture);
        setLettersOnFild(transparentWord);
        word = drawableAplication.createWordToPieces("pazzle/letters/"+MainActivity.language.toString(),namePicture);
        setLettersOnFild(word);
        setOnTouchListener(word);
        setupSounds();
        configurations();

        mediaControl.playSound(ImagesAdapter.LetterCards[wordIndex].getSoundPic());
    }

    private void nextGame () {
        BalloonsWord.setupBalls(pazzleLayout,ballonsView,ballonSound,soundControl);
        soundControl.playSound(aplauzSound);

        // The 4500 ms timer ticks without doing anything; only onFinish acts, playing the word and
        // showing the bouncing next button.
        new CountDownTimer(4500, 1000) {
            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                playWorsSound();
                nextPazzle.setVisibility(View.VISIBLE);
                nextPazzle.startAnimation(nextButtonAnimation);
            }
        }.start();
    }

    /**
     * This runs every round because wordSound depends on the current wordIndex, so it must follow
     * setupNextWord. clickNextGame uses the nextPazzle reference set here during the previous
     * round.
     */
    private void configurations() {
        // set position of the next-button
        nextPazzle = (ImageView) findViewById(R.id.button_pazzle_next);
        DisplayConfiguration.setPositionScale(nextPazzle,210,600,0,0);
        // load animation on pick picture
        animAlpha = AnimationUtils.loadAnimation(this, R.anim.scale_letter);
        nextButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.flying_up_down);
        ballonSound = soundControl.loadSound(R.raw.baloon);
        clickSound  = soundControl.loadSound(R.raw.isplace);
        aplauzSound = soundControl.loadSound(R.raw.aplauz);
        wordSound   = soundControl.loadSound(ImagesAdapter.LetterCards[wordIndex].getSoundPic());
            try {
                ballonsView = BalloonsWord.getImageViews(this, "balls", 17);
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    private void playWorsSound() {
        // Each call plays the word and pulses the picture; the first call in a round also makes
        // the picture tappable to replay them.
        soundControl.playSound(wordSound);
        pazzleImage.startAnimation(animAlpha);
        if(!isPazzleImageHasListener) {
            pazzleImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        playWorsSound();
                    return true;
                }
            });
            isPazzleImageHasListener = true;
        }
    }

    void setFullScreenReclams() {
        // Flips the static isShowAd, so its value alternates with each activity instance created.
        if (isShowAd)
            isShowAd = false;
        else
            isShowAd = true;
    }


    @Override
    public void onPause () {
        mediaControl.pause();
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
        interstitialAd.setAdListener(null);
        // The activity releases its media, clears the ad listener and shuts down soundControl
        // before the superclass finishes the destruction.
        soundControl.onDestroy();
        super.onDestroy();
    }

    public void onClickKykyLogoOnWord(View view) {
        AlertDialogMessanger.parentGateDialog(this,getWindow(),this);
    }
}
