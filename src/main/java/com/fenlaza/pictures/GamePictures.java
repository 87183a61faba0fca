/*
 * Runs a memory pair game: for the current level it builds shuffled pairs of face-down picture
 * cards, lays them out in rows and handles taps on them. Each tap on a card's top image reaches
 * onClick, which records up to two indices, flips the cards and compares their pictures. A match
 * locks both cards; a mismatch flips the open cards back once the flip animation ends. When every
 * card is matched, a popup offers next, back and refresh, and each of these picks a level index
 * and rebuilds the board through createNewGame.
 */
package com.fenlaza.pictures;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlaza.R;
import com.fenlaza.framework.AlertDialogMessanger;
import com.fenlaza.framework.DialogPopup;
import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.MediaControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GamePictures implements View.OnClickListener {

    /**
     * Column indices into a positions row; the row itself is chosen by indexPosition.
     */
    private    int countPictures = 0; //index für die Paare in positions
    private    int size = 1; //index für breite in positions
    private    int positionX = 2;//index für X Position in positions
    private    int positionY = 3;//index für Y Position in positions
    /**
     * One row per level: card count, card side length, start x and top y, passed to
     * DisplayConfiguration. The counts are even so that createCards makes count/2 pairs; for
     * example, row 0 gives 4 cards of size 200 starting at (40,100).
     */
    private    int[][] positions=new int[][]{
            {4,200,40,100}, {6,200,40,100},{8,150,15,100}, {12,150,15,100}, {16,115,10,100}, {20,115,10,100},
    };
    /**
     * Current level, kept between 0 and positions.length-1 by every handler that changes it.
     */
    private    int indexPosition = 0;


    private  DialogPopup dialogPopup;
    private ImageView dialogButtonNext;
    private ImageView dialogButtonBack;
    private ImageView dialogButtonRefresh;

    private MediaControl mediaControl;

    private RelativeLayout rootLayout;
    private List<PicCard> cards = new ArrayList<>();
    /**
     * Cards opened in the current turn (0 to 2); touchCards holds their indices into cards, or -1
     * once cleared.
     */
    private int countTouch = 0;
    private int[] touchCards = new int[2];



    private AnimatorSet animOpenCard;
    private AnimatorSet animCloseCard;



    public GamePictures(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.mediaControl = new MediaControl(rootLayout.getContext());
        loadAnimations();
        createCards();
        setUpDialogAlert();

        dialogPopup.setVisibility(false);
    }

    private void setUpDialogAlert(){
        dialogPopup = AlertDialogMessanger.dialogPopupWellDone(rootLayout);
        dialogButtonBack = dialogPopup.getButtonBack();
        dialogButtonNext = dialogPopup.getButtonNext();
        dialogButtonRefresh = dialogPopup.getButtonRefresh();

        dialogButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps from the last level back to 0; with six rows, index 5 goes to 0.
                if (indexPosition >= positions.length-1) {
                    indexPosition = 0;
                }else{
                    indexPosition++;
                }
                createNewGame();
            }
        });
        dialogButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays on level 0 instead of going negative.
                if (indexPosition != 0) {
                    indexPosition--;
                }else{
                    indexPosition = 0;
                }
                createNewGame();
            }
        });

        dialogButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                createNewGame();

            }
        });

    }

    public void createNewGame() {
        // Both images of every old card are taken off the layout here, because createCards only
        // clears the list before adding new views.
        for (PicCard card: cards) {
            rootLayout.removeView(card.getBottomImage());
            rootLayout.removeView(card.getTopImage());
        }
        createCards();
        dialogPopup.setVisibility(false);
    }

    private void loadAnimations() {
        animOpenCard = (AnimatorSet) AnimatorInflater
                .loadAnimator(rootLayout.getContext(), R.animator.card_flip_left_out);
        animCloseCard = (AnimatorSet) AnimatorInflater
                .loadAnimator(rootLayout.getContext(), R.animator.card_flip_left_in);
    }

    /**
     * Lays out the level's count of question-mark images in the same grid as setPositionCards,
     * then adds a next button at (380,20). Tapping it clears every view from rootLayout, advances
     * the level with wrap-around and draws the grid again.
     */
    private void createField(){
        int x, xplus=0;
        int yplus=0;
        ImageView card;
        for (int i = 0; i < positions[indexPosition][countPictures]; i++) {
            card = new ImageView(rootLayout.getContext());
            rootLayout.addView(card);
            card.setImageResource(R.drawable.pic_bg_question);

            DisplayConfiguration.setSizeViewScale(card,positions[indexPosition][size],positions[indexPosition][size]);
            // Column position: start x plus one card width per column; for the third card of row 0
            // this is 40 + 200*2 = 440.
            x=positions[indexPosition][positionX]+positions[indexPosition][size]*xplus;
            // A card that would pass the screen width starts a new row at the start x; xplus is
            // reset and then incremented below, so the next card lands in the second column.
            if (x+positions[indexPosition][size]>DisplayConfiguration.xWidth) {
                x = positions[indexPosition][positionX];
                xplus = 0;
                yplus++;
            }

            DisplayConfiguration.setPositionScaleXNotY(card,x,positions[indexPosition][positionY]+positions[indexPosition][size]*yplus);

            xplus++;
        }
        card = new ImageView(rootLayout.getContext());
        rootLayout.addView(card);
        card.setImageResource(R.drawable.button_guess_next);
        DisplayConfiguration.setSizeViewScale(card,70,70);
        DisplayConfiguration.setPositionScaleXNotY(card,380,20);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootLayout.removeAllViews();
                if (indexPosition >= positions.length-1) {
                    indexPosition = 0;
                }else{
                    indexPosition++;
                }
                createField();
            }
        });
    }

    public void createCards() {
        cards.removeAll(cards);

        ImageView topCard;
        ImageView bottomCard;
        ImageView topCard2;
        ImageView bottomCard2;

        // Each pass makes two cards with the same picture, each with its own top and bottom views.
        // The picture is drawn independently for each pair, so two pairs can share a picture, and
        // then any two of those four cards match.
        for (int i = 0; i < positions[indexPosition][countPictures]/2; i++) {
            bottomCard = new ImageView(rootLayout.getContext());
            topCard = new ImageView(rootLayout.getContext());
            bottomCard2 = new ImageView(rootLayout.getContext());
            topCard2 = new ImageView(rootLayout.getContext());
            rootLayout.addView(bottomCard);
            rootLayout.addView(topCard);
            rootLayout.addView(bottomCard2);
            rootLayout.addView(topCard2);
            int rand = new Random().nextInt(PicCardsInfo.Pics.length);
            PicCard card1 = new PicCard(topCard,bottomCard, PicCardsInfo.Pics[rand],
                    PicCardsInfo.TopCard, PicCardsInfo.BottomCard);
            PicCard card2 = new PicCard(topCard2,bottomCard2,PicCardsInfo.Pics[rand],
                    PicCardsInfo.TopCard, PicCardsInfo.BottomCard);
            cards.add(card1);
            cards.add(card2);
            card1.setListener(this);
            card2.setListener(this);
        }
        // Shuffling before layout puts each pair at random grid spots, and the list order then
        // matches the grid order.
        Collections.shuffle(cards);
        setPositionCards();
    }
    private void setPositionCards() {
        int x, xplus=0;
        int yplus=0;
        for (int i = 0; i < positions[indexPosition][countPictures]; i++) {

            DisplayConfiguration.setSizeViewScale(cards.get(i).getTopImage(),positions[indexPosition][size],positions[indexPosition][size]);
            DisplayConfiguration.setSizeViewScale(cards.get(i).getBottomImage(),positions[indexPosition][size],positions[indexPosition][size]);
            // The top image, which carries the click listener, gets its index in cards as its view
            // ID; onClick uses that ID to find the card.
            cards.get(i).getTopImage().setId(i);

            x=positions[indexPosition][positionX]+positions[indexPosition][size]*xplus;
            if (x+positions[indexPosition][size]>DisplayConfiguration.xWidth) {
                x = positions[indexPosition][positionX];
                xplus = 0;
                yplus++;
            }

            // Top and bottom images share one spot, and the flip animations switch which of the
            // two is shown.
            DisplayConfiguration.setPositionScaleXNotY(cards.get(i).getTopImage(),x,positions[indexPosition][positionY]+positions[indexPosition][size]*yplus);
            DisplayConfiguration.setPositionScaleXNotY(cards.get(i).getBottomImage(),x,positions[indexPosition][positionY]+positions[indexPosition][size]*yplus);

            xplus++;
        }

    }



    /**
     * Ends the turn and flips back every card that is open but not matched, which after a mismatch
     * means the two cards just opened.
     */
    private void getbackCard(){
        countTouch = 0;
        touchCards[0] = -1;
        touchCards[1] = -1;
        for (PicCard card: cards) {
            if( card.isPressed() && !card.isGuess()) {
                card.turnCardBack();
            }
        }
    }




    @Override
    public void onClick(View view) {
        // Ignores negative IDs, IDs above the list size, taps while two cards are open, and taps
        // on cards that are matched or already open, so one card cannot count twice in a turn.
        if (view.getId() < 0 || view.getId() > cards.size() ||
                countTouch >1 ||
                cards.get(view.getId()).isGuess() || cards.get(view.getId()).isPressed()) {
            return;
        }
        touchCards[countTouch]=view.getId();
        countTouch++;
        cards.get(view.getId()).turnCard();
        if (countTouch == 2) {
            // The counter stays at 2 until the pair is settled, so no third card opens meanwhile.
            checkIsEqualsCards();
        }

    }

    private void checkIsEqualsCards() {
        // A match needs two different recorded indices whose cards share a picture resource.
        if (touchCards[0] != -1 && touchCards[0] != touchCards[1]&&
                cards.get(touchCards[0]).getPic() == cards.get(touchCards[1]).getPic()
            ) {// richtig beasntwortet
            // Both cards stay face up because getbackCard skips matched cards and onClick ignores
            // them.
            cards.get(touchCards[0]).setListener(null);
            cards.get(touchCards[0]).setGuess(true);
            cards.get(touchCards[1]).setListener(null);
            cards.get(touchCards[1]).setGuess(true);

            mediaControl.playSoundWithStopBefore(R.raw.welldone);

            checkIsDone();
            countTouch = 0;
            touchCards[0] = -1;
            touchCards[1] = -1;
        }else{
            // turnCard reloads the animators, so this is the open animation just started for the
            // second card. Waiting for it to end lets the player see the second picture before the
            // cards flip back, and countTouch stays 2 until then.
            final AnimatorSet anim = cards.get(touchCards[1]).getAnimOpenCard();
            if (anim.isRunning()) {

                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        getbackCard();
                        // The listener removes itself so that it runs only once.
                        anim.removeListener(this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }else {
                getbackCard();
            }
        }
    }

    private void checkIsDone() {
        boolean isDone = true;
        for (PicCard card : cards) {
            if (!card.isGuess()) isDone = false;
        }
        // The popup and applause appear only when no card in the list is unmatched.
        if (isDone) {
            dialogPopup.setVisibility(isDone);
            mediaControl.playSound(R.raw.aplause5);
        }
    }

    public void pause(){
        mediaControl.pause();
    }
    public void resume() {
        mediaControl.startBacgroundMusic();
    }

    public void close() {
        mediaControl.close();
    }
}
