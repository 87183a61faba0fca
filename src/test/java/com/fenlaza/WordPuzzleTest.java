/*
 * Drives one word puzzle round through the real screens: main menu, game menu, then the word game.
 * Letters are dragged by synthetic touch events onto the transparent slots. A wrong letter must
 * stay free and silent, while each matching letter locks, losing its touch listener and taking the
 * slot's left margin. Plays are read from the game's SoundPool, reached by reflection, to check
 * which raw sounds ran; then balloons, the delayed next button and the rebuilt slots are checked.
 */
package com.fenlaza;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenlaza.framework.ImagesAdapter;
import com.fenlaza.framework.MediaControl;
import com.fenlaza.wordpuzzlegame.Piece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.fenlaza.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Letters lock on slots of their letter; a full word brings balloons, applause, word and next. */
@RunWith(RobolectricTestRunner.class)
public class WordPuzzleTest {

    /**
     * Presses 3 px inside the letter's image, then sends the move and lift through the decor view,
     * ending 3 px inside the slot's stored top-left corner.
     */
    private static void drag(WordPuzzleActivity game, Piece letter, Piece slot) {
        letter.getImage().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 3, 0));
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                slot.getPositionX() + 3, slot.getPositionY() + 3, 0));
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void lettersLockOnTheirSlotsThenTheNextWordCanStart() {
        TestHost.know(ds -> { });
        MediaControl.setPlayedBG(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WordPuzzleActivity game = open(open(main, R.id.button_pazzle, GameMenuActivity.class), R.id.button_menu_words, WordPuzzleActivity.class);
        // The pool is read from the game's soundControl field so its shadow can report which
        // resources were played.
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(game, "soundControl"), "mSoundPool");
        ViewGroup field = game.findViewById(R.id.pazzleRelative);
        Piece[] slots = game.transparentWord;
        assertTrue(slots.length <= 7);

        Piece wrong = null;
        for (Piece letter : game.word) {
            // Keeps the last letter whose character differs from the first slot's.
            if (letter.getLetter() != slots[0].getLetter()) wrong = letter;
        }
        drag(game, wrong, slots[0]);
        assertFalse(slots[0].isDone());
        assertNotNull(shadowOf(wrong.getImage()).getOnTouchListener());
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.isplace));

        int views = field.getChildCount();
        for (Piece slot : slots) {
            for (Piece letter : game.word) {
                // The listener check skips letters already locked, so with a repeated character
                // each copy fills only one slot.
                if (!slot.isDone() && letter.getLetter() == slot.getLetter() && shadowOf(letter.getImage()).getOnTouchListener() != null) {
                    drag(game, letter, slot);
                    assertTrue(slot.isDone());
                    assertNull(shadowOf(letter.getImage()).getOnTouchListener());
                    assertEquals(slot.getPositionX(), ((ViewGroup.MarginLayoutParams) letter.getImage().getLayoutParams()).leftMargin);
                }
            }
        }
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.isplace));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.aplauz));
        // Completing the word adds 17 children to the field; the first one added, at index views,
        // is clicked as a balloon.
        assertEquals(views + 17, field.getChildCount());
        View balloon = field.getChildAt(views);
        balloon.performClick();
        assertEquals(View.GONE, balloon.getVisibility());
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.baloon));

        View next = game.findViewById(R.id.button_pazzle_next);
        // Advancing the main looper 5 s runs the delayed steps that show next and play the word's
        // picture sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, next.getVisibility());
        // wordIndex picks the card whose picture sound must have played.
        int wordIndex = ReflectionHelpers.getField(game, "wordIndex");
        assertTrue(shadowOf(pool).wasResourcePlayed(ImagesAdapter.LetterCards[wordIndex].getSoundPic()));

        next.performClick();
        assertEquals(View.GONE, next.getVisibility());
        // The old slot's image is detached, while the rebuilt array's first slot sits in the field
        // and is not done.
        assertNull(slots[0].getImage().getParent());
        assertEquals(field, game.transparentWord[0].getImage().getParent());
        assertFalse(game.transparentWord[0].isDone());
    }
}
