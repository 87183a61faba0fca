/*
 * Lays out the games menu screen and starts the game activity that matches the tapped button.
 * onCreate fixes the window to full-screen portrait, then positions and sizes each button in
 * design units through the DisplayConfiguration helpers. After that, setCardsByLocale builds a
 * language-specific notice dialog and title image. It needs the views found first because it
 * writes to title. Background music runs through MediaControl, created in onCreate, started in
 * onResume, paused in onPause and closed in onDestroy.
 */
package com.fenlaza;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.MediaControl;

import static com.fenlaza.framework.DisplayConfiguration.setPositionScale;
import static com.fenlaza.framework.DisplayConfiguration.setPositionScaleXY;
import static com.fenlaza.framework.DisplayConfiguration.setSizeViewScale;

public class GameMenuActivity extends Activity {


    /**
     * Every view is looked up in setupMenuButton; title must be set before setCardsByLocale runs.
     */
    ImageView animals, chars, words, pazzle,spinner,guess,logoped,bunner,title;
    private MediaControl mediaControl;
    AlertDialog alertDialog;
    /**
     * Holds two heading and message pairs: indices 0 and 1 serve the RU and UA dialogs, and
     * indices 2 and 3 serve the EN dialog.
     */
    private String[] infoMessage = {
            "Внимание!","\n Скоро будут игры...\n",
            " Important"," \n Soon is going games..."
    };
    /**
     * Used as an index into PorterDuff.Mode.values(), so it must stay below the number of modes.
     */
    int filterModeIndex = 14;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_game_menu);
        setupMenuButton();
        mediaControl = new MediaControl(this);
        // Runs after setupMenuButton, since the EN and UA cases change the title image.
        setCardsByLocale();
    }

    private void setupMenuButton() {
        animals = findViewById(R.id.button_menu_xxx);
        chars = findViewById(R.id.button_menu_chars);
        words = findViewById(R.id.button_menu_words);
        pazzle = findViewById(R.id.button_menu_puzzle);
        spinner = findViewById(R.id.button_menu_spinner);
        title = findViewById(R.id.games_title);
        logoped = findViewById(R.id.button_paid_main);
        guess = findViewById(R.id.button_menu_guess);
        bunner = findViewById(R.id.banner_kyky_game_menu);


        setPositionScale(words, 250, 195, 0, 0);
        setPositionScale(pazzle, 37, 388, 0, 0);
        setPositionScale(chars, 63, 204, 0, 0);
        setPositionScale(animals, 339, 379, 0, 0);
        setPositionScale(spinner, 279, 575, 0, 0);
        setPositionScale(guess, 189, 379, 0, 0);
        setPositionScale(title, 45, 120, 0, 0);
        setPositionScale(bunner,21,0,0,0);

        setSizeViewScale(animals, 145, 170);
        setSizeViewScale(words, 145, 170);
        setSizeViewScale(pazzle, 145, 170);
        setSizeViewScale(chars, 165, 190);
        setSizeViewScale(spinner, 145, 170);
        setSizeViewScale(guess, 145, 170);
        setSizeViewScale(title, 389,76);
        setSizeViewScale(bunner, 221,205);
        setSizeViewScale(logoped, 90,90);
        setPositionScaleXY(logoped,100,35);
    }

    private void alertMessage(){
        // alertDialog stays null when the language matches none of the cases in setCardsByLocale,
        // so nothing is shown then.
        if(alertDialog!=null) alertDialog.show();
    }

    public void setCardsByLocale() {
        switch (MainActivity.language) {
            case RU:
                // The RU case keeps the title image set by the layout.
                alertDialog = AlertDialogMessanger.alertDialog(this,
                        this.infoMessage[0],this.infoMessage[1],  R.drawable.pic1);
                break;
            case EN:
                alertDialog = AlertDialogMessanger.alertDialog(this,
                        this.infoMessage[2],this.infoMessage[3],  R.drawable.pic1);
                title.setImageResource(R.drawable.games_title_en);
                break;
            case UA:
                alertDialog = AlertDialogMessanger.alertDialog(this,
                        this.infoMessage[0],this.infoMessage[1],  R.drawable.pic1);
                title.setImageResource(R.drawable.games_title_ua);
                break;
        }

    }

    public void goToGame(View v) {

                // Buttons are told apart by view id; a view whose id is not listed starts nothing,
                // and button_menu_xxx opens AnimalsPuzzleActivity.
                switch (v.getId()) {
                    case R.id.button_menu_chars:
                        startActivity(new Intent(this, CharsGameActivity.class));
                        break;
                    case R.id.button_menu_guess:
                        startActivity(new Intent(this, PicturesActivity.class));
                        break;
                    case R.id.button_menu_spinner:
                        startActivity(new Intent(this, SpinnerActivity.class));
                        break;
                    case R.id.button_menu_puzzle:
                        startActivity(new Intent(this, PazzleActivity.class));
                        break;
                    case R.id.button_menu_words:
                        startActivity(new Intent(this, WordPuzzleActivity.class));
                        break;
                    case R.id.button_menu_xxx:
                      startActivity(new Intent(this, AnimalsPuzzleActivity.class));
                        break;
                }
    }

    public void gotoLogopedApp(View v){
        // Acts only for the paid-app button and hands its package name to startNewActivity.
        if(v.getId() == R.id.button_paid_main){
            AlertDialogMessanger.startNewActivity(this,"com.logoped");
        }
    }

    /**
     * Tints the words button yellow using the blend mode chosen by filterModeIndex.
     */
    private void drFilter(){
        Drawable drawable =  words.getDrawable();
        // The filter is set on the button's current drawable, which is then set back on the view.
        drawable.setColorFilter(Color.YELLOW, PorterDuff.Mode.values()[filterModeIndex] );
        words.setImageDrawable(drawable);
    }

    @Override
    public void onPause(){
        // Pauses the background music whenever the menu leaves the foreground; onResume starts it
        // again.
        mediaControl.pause();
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
        super.onDestroy();
    }

    public void onClickKykyLogoOnGameMenu(View v){
        AlertDialogMessanger.parentGateDialog(this,getWindow(),this);
    }

}
