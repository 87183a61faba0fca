/*
 * Drives the game menu and three of its games through Robolectric, reaching each screen from a
 * fresh home screen through its puzzle button and then the menu. Before each test, a callback
 * registered with TestHost stores each reported sound data source in lastSound. Each test then
 * compares that field with the sound expected after a tap or after the clock is moved on with
 * idle. The letter and puzzle tests find the right answer in the game's own tables,
 * ImagesAdapter.LetterCards and pazzleGame's cards and winner positions, so they hold whatever
 * cards a round deals. The spinner test also records its speed readout through a TextWatcher.
 */
package com.fenlaza;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.ImagesAdapter;
import com.fenlaza.framework.LetterCard;
import com.fenlaza.framework.PazzleCard;
import com.fenlaza.framework.PazzleGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.fenlaza.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game menu and three of its games, in the device's language (EN). */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Only the newest report is kept, since the callback overwrites the field each time.
     */
    private DataSource lastSound;

    @Before
    public void knowTheSounds() {
        // Registered before each test so the callback writes into this instance's field and not
        // one from an earlier test.
        TestHost.know(ds -> lastSound = ds);
    }

    /**
     * Single-pointer event with zero down time, event time and meta state, passed straight to
     * dispatchTouchEvent by the tests.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Each call builds a new home screen through create, start and resume, then opens the game
     * menu from its puzzle button.
     */
    private static GameMenuActivity openMenu() {
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.button_pazzle, GameMenuActivity.class);
    }

    /**
     * Goes through a new menu each time; the activity started by the button must be of type game.
     */
    private static <T extends Activity> T openGame(int button, Class<T> game) {
        return open(openMenu(), button, game);
    }

    @Test
    public void menuOpensEachGameAndThePaidApp() {
        GameMenuActivity menu = openMenu();
        assertEquals(R.drawable.games_title_en, imageOf(menu.findViewById(R.id.games_title)));
        int[] buttons = {R.id.button_menu_chars, R.id.button_menu_guess, R.id.button_menu_spinner,
                R.id.button_menu_puzzle, R.id.button_menu_words, R.id.button_menu_xxx};
        Class<?>[] games = {CharsGameActivity.class, PicturesActivity.class, SpinnerActivity.class,
                PazzleActivity.class, WordPuzzleActivity.class, AnimalsPuzzleActivity.class};
        // buttons[i] pairs with games[i] by index, so both arrays must keep the same length and
        // order. getNextStartedActivity takes the intent off the queue, so each check sees only
        // the click just made.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(games[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // The paid-app button starts an intent whose data is a store link, matched as an exact
        // string.
        menu.findViewById(R.id.button_paid_main).performClick();
        assertEquals("market://details?id=com.logoped", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void findTheLetter() {
        // Frames wait for the clock here, so the picture's grow does not run the sounds ahead.
        ShadowChoreographer.setPaused(true);
        CharsGameActivity game = openGame(R.id.button_menu_chars, CharsGameActivity.class);
        int[] blocks = {R.id.block_char_1, R.id.block_char_2, R.id.block_char_3, R.id.block_char_4};
        int[] buttons = {R.id.button_char_1, R.id.button_char_2, R.id.button_char_3, R.id.button_char_4};
        // The picture on the repeat-sound button is the one to match, and its resource id is the
        // key for finding the answer card.
        int answerPicture = imageOf(game.findViewById(R.id.button_repeat_sound));
        Set<Integer> letters = new HashSet<>();
        int right = -1;
        LetterCard answer = null;
        // For each of the four blocks, every LetterCard is scanned for one whose letter matches
        // the block's image and whose picture matches answerPicture. That block's index becomes
        // right. If more than one matches, the last match wins; if none do, answer stays null.
        for (int i = 0; i < 4; i++) {
            letters.add(imageOf(game.findViewById(blocks[i])));
            for (LetterCard card : ImagesAdapter.LetterCards) {
                if (card.getLetter() == imageOf(game.findViewById(blocks[i])) && card.getImg() == answerPicture) {
                    right = i;
                    answer = card;
                }
            }
        }
        // Four different letter images: the set would hold fewer if any block repeated a letter.
        assertEquals(4, letters.size());
        assertTrue(((TextView) game.findViewById(R.id.text_find_chars)).getText().toString().endsWith(answer.getNamePic()));
        // The question sound comes first; 250 ms later the answer letter's own sound follows.
        assertEquals(sound(R.raw.where_is_en), lastSound);
        idle(250);
        assertEquals(sound(answer.getSoundLetter()), lastSound);

        // (right + 1) % 4 always picks a wrong block and wraps around, so with right = 3 block 0
        // is tapped.
        game.findViewById(buttons[(right + 1) % 4]).performClick();
        assertEquals(sound(R.raw.one_more_en), lastSound);
        idle(250);
        // After a wrong tap the same picture stays, so the question is not dealt again.
        assertEquals(answerPicture, imageOf(game.findViewById(R.id.button_repeat_sound)));

        View picture = game.findViewById(R.id.game_chars_pictures);
        // A right tap praises, then shows the letter large and says it, and 200 ms later hides it
        // and asks again with where_is.
        game.findViewById(buttons[right]).performClick();
        assertEquals(sound(R.raw.great_en), lastSound);
        idle(250);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(answer.getLetter(), imageOf(picture));
        assertEquals(sound(answer.getSoundLetter()), lastSound);
        idle(200);
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(sound(R.raw.where_is_en), lastSound);
    }

    @Test
    public void spinnerTurnsBothWaysAndSwitchesPictures() {
        // start returns the controller rather than the activity, because the end of the test has
        // to pause, stop and destroy the screen.
        ActivityController<SpinnerActivity> controller = start(openMenu(), R.id.button_menu_spinner, SpinnerActivity.class);
        SpinnerActivity game = controller.get();
        View field = game.findViewById(R.id.spinner_relative_layout);
        ImageView spinner = game.findViewById(R.id.spinner_base);
        TextView speed = game.findViewById(R.id.speed);
        List<String> readouts = new ArrayList<>();
        // Every value the speed text takes is kept in order, so the test can see the readout fall
        // and end at zero.
        speed.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { readouts.add(s.toString()); }
        });
        // A right-to-left swipe from x 300 to x 100 at the same height.
        field.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300));
        field.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 300));
        assertEquals(sound(R.raw.spinner_rotate), lastSound);
        // mToDegrees is the rotate animation's private end angle, read by reflection. A
        // right-to-left swipe gives a positive end angle and the left-to-right swipe further down
        // gives a negative one.
        assertTrue((float) ReflectionHelpers.getField(spinner.getAnimation(), "mToDegrees") > 0);
        idle(100);
        // The first readout exceeds the second, so the speed drops during the 100 ms, and the last
        // value is "0".
        assertTrue(Integer.parseInt(readouts.get(0)) > Integer.parseInt(readouts.get(1)));
        assertEquals("0", readouts.get(readouts.size() - 1));

        field.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
        field.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 300));
        assertTrue((float) ReflectionHelpers.getField(spinner.getAnimation(), "mToDegrees") < 0);

        // Each arrow sets one fixed spinner image, and button_spinner opens a store page.
        game.findViewById(R.id.spinner_next).performClick();
        assertEquals(R.drawable.base, imageOf(spinner));
        game.findViewById(R.id.spinner_next2).performClick();
        assertEquals(R.drawable.unnamed, imageOf(spinner));
        game.findViewById(R.id.button_spinner).performClick();
        assertEquals("market://details?id=com.FidgetSpinner", shadowOf(game).getNextStartedActivity().getDataString());

        // Closed in mid-spin, the screen stops its speed readout.
        ShadowChoreographer.setPaused(true);
        field.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300));
        field.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 300));
        idle(100);
        // The readout count taken right after destroy is the baseline; 200 ms more must add
        // nothing to it.
        controller.pause().stop().destroy();
        int shown = readouts.size();
        idle(200);
        assertEquals(shown, readouts.size());
    }

    @Test
    public void letterPictureInPlaceLocksAndThreeEndTheRound() {
        PazzleActivity game = openGame(R.id.button_menu_puzzle, PazzleActivity.class);
        // Five seconds let the round's opening finish before every card is checked as visible.
        idle(5000);
        ViewGroup root = game.findViewById(R.id.pazzle_root);
        // The loop treats the first three entries as letters and finds each letter's picture in
        // the same array by its twin id.
        PazzleCard[] cards = game.pazzleGame.pazzleCards;
        for (PazzleCard card : cards) {
            assertEquals(View.VISIBLE, card.getView().getVisibility());
        }
        // A game built without a player makes its own to say the cards.
        new PazzleGame(game, (RelativeLayout) root, cards).onTouchDown(cards[0].getView(), touch(MotionEvent.ACTION_DOWN, 0, 0));
        assertEquals(sound(cards[0].getSound()), lastSound);
        for (int letter = 0; letter < 3; letter++) {
            PazzleCard picture = cards[cards[letter].getTwinId()];
            // wrong is the next letter's winner position, (letter + 1) % 3, so letter 2 uses
            // position 0. A drop there leaves the picture movable and sends it back to a left
            // margin of 300 scaled.
            int[] wrong = game.pazzleGame.winnerPositions[(letter + 1) % 3];
            int[] target = game.pazzleGame.winnerPositions[letter];
            picture.getView().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
            assertEquals(sound(picture.getSound()), lastSound);
            root.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, wrong[0], wrong[1]));
            root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, wrong[0], wrong[1]));
            assertTrue(picture.isMovable());
            // (int) (300 * scaleX): with scaleX 1.5 the expected margin is 450.
            assertEquals((int) (300 * DisplayConfiguration.scaleX), ((ViewGroup.MarginLayoutParams) picture.getView().getLayoutParams()).leftMargin);

            // A move onto the letter's own winner position locks the picture before the finger
            // lifts. It stops being movable and its left margin snaps to target[0].
            picture.getView().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
            root.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, target[0], target[1]));
            assertFalse(picture.isMovable());
            assertEquals(target[0], ((ViewGroup.MarginLayoutParams) picture.getView().getLayoutParams()).leftMargin);
            root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, target[0], target[1]));
        }
        // After the third lock applause plays. Five seconds later the next-game button, flags and
        // sun show and the cards are gone.
        assertEquals(sound(R.raw.aplause5), lastSound);
        idle(5000);
        View nextGame = game.findViewById(R.id.nextgame);
        assertEquals(View.VISIBLE, nextGame.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.flags).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.sun).getVisibility());
        assertEquals(View.GONE, cards[0].getView().getVisibility());

        // assertNotEquals on arrays compares references, so it shows only that a new card array
        // replaced the old one.
        nextGame.performClick();
        assertEquals(View.GONE, nextGame.getVisibility());
        assertNotEquals(cards, game.pazzleGame.pazzleCards);
    }
}
