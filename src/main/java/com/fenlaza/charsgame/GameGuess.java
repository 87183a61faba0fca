package com.fenlaza.charsgame;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaza.R;
import com.fenlaza.framework.MediaControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * One round uses cardsView.size() distinct random cards, and one of them is the answer. The title,
 * the answer image and the prompt sound all name that card.
 */
public class GameGuess {
    private ArrayList<CardGuess> cards = new ArrayList<>();
    private MediaControl mediaControl;  //control of sounds
    //First part of text in title bar
    String firstPartTite = "Знайди букву: ";
    //pictures of cards
    ArrayList<ImageView> cardsView;
    //View, what listen user touch
    ArrayList<ImageView> listenerCards;
    //Image view for show big picture after correct click
    private ImageView pictures;
    //Animation bigger
    private Animation scale;
    //Include number of correct card
    private int correctCard;
    //Player for on complete
    private MediaPlayer mediaPlayer;
    //Player first
    private MediaPlayer mPlayer;
    //Sound tool
    private SoundPool soundPool;
    //Sound list
    private ArrayList<Integer> soundsList = new ArrayList<>();
    //Title bar text
    TextView titleName;
    ImageView answer; //Show answer

    /**
     * Constructor
     *
     * @param cardsView     Question cards
     * @param listenerCards Question cards for listener
     * @param pictures      Picture of answer
     * @param answer        Picture of question
     * @param titleName     TitleBar
     */
    public GameGuess(ArrayList<ImageView> cardsView, ArrayList<ImageView> listenerCards, ImageView pictures, ImageView answer, TextView titleName) {
        this.cardsView = cardsView;
        this.listenerCards = listenerCards;
        this.titleName = titleName;
        this.pictures = pictures;
        this.answer = answer;
        // mediaControl must exist before start(), which plays the prompt. The scale animation
        // below is used only after a correct answer, so it can load after start().
        mediaControl = new MediaControl(pictures.getContext());
        start(); //roll all
        scale = AnimationUtils.loadAnimation(pictures.getContext(), R.anim.scale_abc); //load animation
    }

    public void start() {
        //set up
        setUpCards();
        //set up all images in views
        for (int i = 0; i < cardsView.size(); i++) {
            cardsView.get(i).setImageResource(cards.get(i).getPic());
        }
        answer.setImageResource(cards.get(correctCard).getPicName());
        //set up title text
        titleName.setText(firstPartTite + cards.get(correctCard).getName());
        setUpListenerToCards();
        //Play sound Find Char
        mediaControl.playSoundsList(new ArrayList<>(Arrays.asList(CardsInfo.Raws[0], cards.get(correctCard).getSound())));
        //Set up picture visibility
        pictures.setVisibility(View.GONE);
    }

    /**
     * Set up Cards
     * select one distinct random card for each card view
     */
    private void setUpCards() {
        // Drops the previous round's cards, because start() runs again after every correct answer.
        cards.removeAll(cards);
        // List of all card IDs.
        ArrayList<Integer> IdCards = new ArrayList<>();
        for (int i = 0; i < CardsInfo.CardsPic.length; i++) {
            IdCards.add(i);
        }

        // Picks without replacement: each chosen index is removed from IdCards, so no card
        // repeats. Needs cardsView.size() <= CardsInfo.CardsPic.length, or nextInt(0) throws
        // IllegalArgumentException.
        for (int i = 0; i < cardsView.size(); i++) {
            int currentPosition = new Random().nextInt(IdCards.size());
            cards.add(getCardGuess(IdCards.get(currentPosition)));
            IdCards.remove(currentPosition);
        }
        // correctCard is an index into cards, in the range 0 to cards.size()-1.
        correctCard = getRandomCorrectCard();
    }

    /**
     * Set up listeners to questions cards
     */
    public void setUpListenerToCards() {
        for (int i = 0; i < listenerCards.size(); i++) {
            // Each listener gets its own final copy of the index it reports.
            final int cardIndex = i;
            listenerCards.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCorrectCard(cardIndex);
                }
            });
        }
        //answer set listener
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCorrectCard();
            }
        });
    }

    private CardGuess getRandomCard() {
        Random random = new Random();
        int i = random.nextInt(CardsInfo.CardsPic.length - 1);
        return getCardGuess(i);
    }

    /**
     * Builds a card from the CardsInfo arrays
     *
     * @param id Cards ID
     * @return returns Card
     */
    private CardGuess getCardGuess(int id) {
        // id must be a valid index in all five CardsInfo arrays.
        int id_pic = CardsInfo.CardsPic[id];
        int soundPic = CardsInfo.CardsSound[id];
        int soundTextName = CardsInfo.CardsSoundName[id];
        int picTextName = CardsInfo.CardsPicName[id];
        String textName = CardsInfo.CardsTextName[id];
        return new CardGuess(id_pic, soundPic, soundTextName, picTextName, textName);
    }

    /**
     * Disable listeners
     */
    private void setButtonListener() {
        // Clears every click listener so no tap is taken while the answer sounds play. They come
        // back through setUpListenerToCards, either after the wrong-answer sound or through
        // start() after a correct one.
        for (ImageView listenerCard : listenerCards) {
            listenerCard.setOnClickListener(null);
        }
        answer.setOnClickListener(null);
    }

    /**
     * Play card sound
     *
     * @param id Cards
     */
    private void playCorrectCard(int id) {
        // Disabling comes first, so a second tap cannot start another sound sequence.
        setButtonListener();           //disable listeners

        //If answer is true , programm will play Great Sound
        if (id == correctCard) {
            // soundsList is a shared field, so it is emptied before each answer fills it.
            soundsList.removeAll(soundsList);
            soundsList.add(CardsInfo.Raws[1]);
            soundsList.add(cards.get(id).getSound());
            pictures.setImageResource(cards.get(id).getPic());
            playSoundsListAndShowPicture(soundsList);
        }
        //If answer is false , programm will play Wrong Sound
        else {
            // A wrong answer plays only the retry sound. The same cards stay for the next try.
            soundsList.removeAll(soundsList);
            soundsList.add(CardsInfo.Raws[2]);
            playSoundsListAndReplayCorrectSound(soundsList);
        }
    }

    /**
     * Plays Voice
     *
     * @param soundsList SoundList
     */
    public void playSoundsListAndShowPicture(final ArrayList<Integer> soundsList) {
        // If the list is empty or its first item is null, nothing plays and the listeners stay
        // off. Otherwise the list needs two items: the completion callback reads a second one.
        if (soundsList.size() == 0 || soundsList.get(0) == null) {
            return;
        }

        mPlayer = mediaControl.playSoundWithStopBefore(soundsList.get(0));
        // After this removal, get(0) in the callback returns what was the second sound.
        soundsList.remove(0);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer = mediaControl.playSoundWithStopBefore(soundsList.get(0));
                // The picture is shown with the scale animation only once the first sound has
                // ended.
                pictures.setVisibility(View.VISIBLE);
                pictures.startAnimation(scale);
                goneMediaPlayer(mediaPlayer);
            }
        });

        // Loads the image while the picture is still GONE.
        pictures.setImageResource(cards.get(correctCard).getPic());
    }

    /**
     * Plays Sound
     *
     * @param soundsList SoundList
     */
    public void playSoundsListAndReplayCorrectSound(final ArrayList<Integer> soundsList) {
        if (soundsList.size() == 0 || soundsList.get(0) == null) {
            return;
        }

        // Plays one sound. The listeners come back when it ends, and the round's cards are kept.
        mPlayer = mediaControl.playSoundWithStopBefore(soundsList.get(0));
        soundsList.remove(0);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setUpListenerToCards(); //Enable listeners again
            }
        });

        pictures.setImageResource(cards.get(correctCard).getPic());
    }

    /**
     * Hides the picture and starts a new round when the player finishes
     *
     * @param mediaPlayer player to watch for completion
     */
    private void goneMediaPlayer(MediaPlayer mediaPlayer) {
        // When the last sound ends, the picture is hidden and start() builds a new round, which
        // sets the listeners again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pictures.setVisibility(View.GONE);
                start();
            }
        });
    }

    /**
     * Play correct sound
     */
    public void playCorrectCard() {
        // Fired by tapping the answer image: replays the answer's letter sound, then its name
        // sound.
        mediaControl.playSoundsList(new ArrayList<>(Arrays.asList(cards.get(correctCard).getSound(),
                cards.get(correctCard).getSoundName())));
    }

    public void pause() {
        mediaControl.pause();
    }

    public void resume() {
        mediaControl.startBacgroundMusic();
    }

    private int getRandomCorrectCard() {
        // cards must be non-empty, or nextInt throws.
        return new Random().nextInt(cards.size());
    }
}
