/*
 * Runs a drag-to-match board on a RelativeLayout. onTouchDown picks the touched card, plays its
 * sound and, if the card can move, starts a drag. eventMove then either moves the card or snaps it
 * onto the target slot chosen by its twin index and locks it. eventUP sends an unmatched card back
 * to its home slot. Shared fields carry state from the down event to the move and up events, so
 * calls must come in that order. When no card can move any more, every card spins out and the
 * end-screen views fly in.
 */
package com.fenlaza.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlaza.R;

public class PazzleGame {

	/**
	 * The card being dragged. It is null when the touched card can't move and after every up
	 * event.
	 */
	public PazzleCard lastPazzleCard = null;
	public PazzleCard[] pazzleCards;

    /**
     * Static, so it is shared by every instance; onTouchDown ignores all touches while it is
     * false.
     */
    public static boolean isGameStarted;


    private boolean isTouchView = false;
	private SoundPool soundPool;


    /**
     * Home slot of each card in unscaled layout units, indexed by the card's position in
     * pazzleCards, so it covers six cards. eventUP scales these values through setPositionScale.
     */
    public int[][] positionOnLayout = {
			{30,180}, {30,374}, {30,574},
			{300,180}, {300,374}, {300,574}
	};


    /**
     * Target slots already multiplied by scaleX, indexed by twin id 0 to 2. They are computed when
     * the object is built, so DisplayConfiguration.scaleX must be set before construction.
     */
    public int[][] winnerPositions = {
           {(int) (152f * DisplayConfiguration.scaleX), (int) (179f * DisplayConfiguration.scaleX)},
           {(int) (152f * DisplayConfiguration.scaleX), (int) (373f * DisplayConfiguration.scaleX)},
           {(int) (152f * DisplayConfiguration.scaleX), (int) (573f * DisplayConfiguration.scaleX)}
	};


    private Context context;
    private RelativeLayout rootLayout;


    private int offsetX;
	private int offsetY;

    /**
     * Starts at -1, so the first touch always raises its view. indexX and indexY are column
     * indexes into the position rows.
     */
    private int cardId = -1;
    private int indexX = 0;
    private int indexY = 1;

    private MediaControl mPlayer;


    public void setPuzzleCards(PazzleCard[] pazzleCards){
        this.pazzleCards = pazzleCards;
    }


    /**
     * This constructor creates no SoundPool, so destroy releases nothing for objects built this
     * way.
     */
    public PazzleGame(Context context, RelativeLayout rootLayout, MediaControl mPlayer, PazzleCard[] pazzleCards) {
        this.pazzleCards = pazzleCards;
        this.context = context;
        this.rootLayout = rootLayout;
        this.mPlayer = mPlayer;
        preparationForGameOver();
    }

    /**
     * The MediaPlayer argument is not stored; the game makes its own MediaControl, as it does in
     * the constructor below.
     */
    public PazzleGame(Context context, RelativeLayout rootLayout, MediaPlayer mPlayer, PazzleCard[] pazzleCards) {
        this.pazzleCards = pazzleCards;
        this.context = context;
        this.rootLayout = rootLayout;
        this.mPlayer = new MediaControl(context);
        preparationForGameOver();
        // At most 3 streams at once; destroy releases this pool.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
    }

    public PazzleGame(Context context, RelativeLayout rootLayout, PazzleCard[] pazzleCards) {
        this.pazzleCards = pazzleCards;
        this.context = context;
        this.rootLayout = rootLayout;
        this.mPlayer = new MediaControl(context);
        preparationForGameOver();
    }

    /**
     * Each view loses any running animation and is hidden, along with the end-screen views.
     * AnimationView then brings the views in one by one, starting at index 0.
     */
    public void startGameWithAnimation(View[] imageLetter){

        for (View view : imageLetter) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
            view.setAnimation(null);
        }

        rootLayout.findViewById(R.id.flags).setVisibility(View.GONE);
        rootLayout.findViewById(R.id.nextgame).setVisibility(View.GONE);
        rootLayout.findViewById(R.id.sun).setVisibility(View.GONE);
        rootLayout.findViewById(R.id.next_pazzle).setVisibility(View.GONE);

        AnimationView.translateFromToRealLocationOneByOne(imageLetter, 0, mPlayer);

    }


	/**
	 * The sound plays for any touched card, even one that can't move. offsetX and offsetY keep the
	 * down event's coordinates so later move and up events can subtract them.
	 */
	public void onTouchDown(View view, MotionEvent event) {
        if (isGameStarted) {

            PazzleCard pazzleCard = getCard((ImageView) view);
            if (pazzleCard != null) {
                // playCardSound indexes pazzleCards by the card's id, so ids must equal array
                // positions, as getCards assigns them.
                playCardSound(pazzleCard.getId());
                isTouchView = true;
                offsetX = (int) event.getX();
                offsetY = (int) event.getY();
                // The view is removed and re-added only when a different card is touched, which
                // draws it above the others.
                if (cardId != pazzleCard.getId()) {
                    setViewUp(pazzleCard.getView());
                }
                if (pazzleCard.isMovable()) {
                    lastPazzleCard = pazzleCard;
                } else {
                    lastPazzleCard = null;
                    isTouchView = false;
                }
                cardId = pazzleCard.getId();
            }
        }
	}

	/**
	 * Matches by reference, not by equals. Returns null for a view that belongs to no card.
	 */
	public PazzleCard getCard(ImageView view) {
		for (PazzleCard pazzleCard : pazzleCards) {
			if (view == pazzleCard.getView()) {
				return pazzleCard;
			}
		}
		return null;
	}

	/**
	 * Returns -1 when the card is not in the array.
	 */
	private int numberInArrayOfCard(PazzleCard card) {
		for (int i = 0; i < pazzleCards.length; i++) {
			if (pazzleCards[i] == card) {
				return i;
			}
		}
		return -1;
	}

	private void playVoice(int soung_id) {
		mPlayer.playSoundWithStopBefore(soung_id);
	}

	private void playCardSound(int id){
		if(id > -1){
            mPlayer.playSoundWithStopBefore(pazzleCards[id].getSound());
        }
	}

	public void eventMove(View ee, MotionEvent event) {

        if(lastPazzleCard != null && isTouchView) {

            if(lastPazzleCard.isMovable()){

                // On a hit, checkPosition has already set the card to not movable. It is then
                // snapped onto its twin's target slot, resized to 161×161 before scaling and given
                // its getImgResours image. Clearing isTouchView stops further moves until the next
                // down event.
                if (checkPosition(lastPazzleCard, event, offsetX, offsetY)) {
                    DisplayConfiguration.setPosition(lastPazzleCard.getView(),
                            winnerPositions[lastPazzleCard.getTwinId()][indexX],
                            winnerPositions[lastPazzleCard.getTwinId()][indexY],
                            0, 0);

                    DisplayConfiguration.setSizeViewScale(lastPazzleCard.getView(), 161, 161);
                    lastPazzleCard.getView().setImageResource(lastPazzleCard.getImgResours());

                    PazzleCard twinCard = pazzleCards[lastPazzleCard.getTwinId()];
                    animationToGetPositionPazzle(twinCard.getView(), lastPazzleCard.getView());
                    playVoice(R.raw.done_card);
                    isTouchView = false;

                    // Checked after every match; the last locked card triggers the end of the
                    // round.
                    if (isGameOver()) {
                        gameOver();
                    }
                }
                else {
                    DisplayConfiguration.move(lastPazzleCard.getView(), event, offsetX, offsetY);
                }
            }
        }
	}


    /**
     * A matched card is no longer movable, so only a card dropped off target is sent back. It is
     * placed at its home slot and animated over 350 ms from where the finger left it. For example,
     * with scaleX 1, slot 3 at x 300, a release at x 350 and offsetX 20, the card starts 30 px to
     * the right of its home slot.
     */
    public void eventUP(View view, MotionEvent event) {
        isTouchView = false;
        int id = numberInArrayOfCard(lastPazzleCard);
        if (lastPazzleCard != null && lastPazzleCard.isMovable() && id >= 0) {
            DisplayConfiguration.setPositionScale(lastPazzleCard.getView(), positionOnLayout[id][indexX], positionOnLayout[id][indexY], 0, 0);
            Animation anim = AnimationView.getTranslateAnimation
                    (event.getX() - (int)(positionOnLayout[id][indexX] * DisplayConfiguration.scaleX) - offsetX, 0f,
                    event.getY() - (int)(positionOnLayout[id][indexY] * DisplayConfiguration.scaleX) - offsetY, 0f, 350);
            lastPazzleCard.getView().startAnimation(anim);
        }
        lastPazzleCard = null;
    }

    private void setViewUp(View v){
        rootLayout.removeView(v);
        rootLayout.addView(v);
    }

	/**
	 * Accepts a drop when the target lies between x0 - a and x0 + h horizontally and within a on
	 * either side vertically. With scaleX 1, target (152,179), x0 120 and y0 190: 100 < 152 < 170
	 * and 170 < 179 < 210, so the drop counts. A hit also locks the card.
	 */
	private boolean checkPosition(PazzleCard lastPazzleCard, MotionEvent event, int offsetX, int offsetY) {

        int x0 = ((int) event.getX() - offsetX);//позиция пальца по х
        int y0 = ((int) event.getY() - offsetY);//позиция пальца по у
        int a = (int) (20 * DisplayConfiguration.scaleX);
        int h = (int) (50 * DisplayConfiguration.scaleX);

        if (winnerPositions[lastPazzleCard.getTwinId()][0] < (x0 + h) &&
                winnerPositions[lastPazzleCard.getTwinId()][0] > (x0 - a) &&
                winnerPositions[lastPazzleCard.getTwinId()][1] < (y0 + a) &&
                winnerPositions[lastPazzleCard.getTwinId()][1] > (y0 - a)) {
            lastPazzleCard.setMovable(false);
            return true;
        }
        return false;
    }

    /**
     * The first view is raised above the others, then both views play the same scale animation.
     */
    public void animationToGetPositionPazzle(View view, View view2){
        setViewUp(view);
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_letter));
        view2.startAnimation(AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_letter));

}


 /**
  * flags rises from 830 scaled units below its place, and nextgame rises from 207 to the right and
  * 830 below, both over 1350 ms. The sun is shown and animated only when the nextgame animation
  * ends.
  */
 public void runGameOver(){


            ImageView anim_falags2 = ((ImageView)rootLayout.findViewById(R.id.flags));
            ImageView anim_nextgame2 = ((ImageView)rootLayout.findViewById(R.id.nextgame));
            final ImageView anim_sun = ((ImageView)rootLayout.findViewById(R.id.sun));
            final Animation anim_sun2 = AnimationUtils.loadAnimation(context, R.anim.sun);

            Animation trans = AnimationView.getTranslateAnimation(0, 0, 830f * DisplayConfiguration.scaleX,
                    0,  1350);
            anim_falags2.startAnimation(trans);

            Animation trans2 = AnimationView.getTranslateAnimation(207f * DisplayConfiguration.scaleX, 0,
                    830f * DisplayConfiguration.scaleX, 0,  1350);
            anim_nextgame2.startAnimation(trans2);

            trans2.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {


                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    anim_sun.setVisibility(View.VISIBLE);
                    anim_sun.startAnimation(anim_sun2);

                }

            });
        anim_falags2.setVisibility(View.VISIBLE);
        anim_nextgame2.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the sizes and positions of the end-screen views once, at construction, so runGameOver
     * only has to animate them. rootLayout must contain all three ids.
     */
    public void preparationForGameOver(){
        ImageView anim_falags2 = ((ImageView)rootLayout.findViewById(R.id.flags));
        ImageView anim_nextgame2 = ((ImageView)rootLayout.findViewById(R.id.nextgame));
        ImageView anim_sun = ((ImageView)rootLayout.findViewById(R.id.sun));

        DisplayConfiguration.setSizeViewScale(anim_falags2, 480, 385);
        DisplayConfiguration.setSizeViewScale(anim_nextgame2, 85, 85);
        DisplayConfiguration.setSizeViewScale(anim_sun, 400,400);

        DisplayConfiguration.setPositionScaleXY(anim_falags2,0 , 250);
        DisplayConfiguration.setPositionScaleXY(anim_sun,40 , 200);

    }



    /**
     * True when no card is movable; an empty array also counts as over.
     */
    private boolean isGameOver(){

		for (PazzleCard card: pazzleCards) {

			if(card.isMovable()){
                return false;
            }
		}
		return true;
	}

	/**
	 * Each card's end listener hides that card and starts runGameOver. The applause starts at
	 * once, without waiting for the spins to finish.
	 */
	private void gameOver(){
        for (final PazzleCard card: pazzleCards) {

            rootLayout.findViewById(R.id.next_pazzle).setVisibility(View.GONE);

            Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_abc);
            card.getView().startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    card.getView().setVisibility(View.GONE);
                    runGameOver();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }

      playVoice(R.raw.aplause5);

	}



	/**
	 * Pauses only the MediaControl; resume does nothing, and destroy releases only the SoundPool.
	 */
	public void pause() {
		if(mPlayer != null){
		mPlayer.pause();
		}

	}

	public void resume() {
	}

	public void destroy() {
		if (soundPool != null) {
			soundPool.release();
		}
	}
}
