/*
 * Reaches the animals puzzle as a user would, from the main screen through the game menu, then
 * checks by margins where pieces sit during and after drags, when their touch listener is removed
 * and restored, what the finished puzzle adds, and that a screen left at once lays out nothing
 * later.
 */
package com.fenlaza;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenlaza.framework.Balloons;
import com.fenlaza.framework.MediaControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A piece snaps onto its place or flies back; the finished animal's play button opens the next one. */
@RunWith(RobolectricTestRunner.class)
public class AnimalsPuzzleTest {

    /**
     * The cast fails if the piece's layout params are not MarginLayoutParams.
     */
    private static int[] at(View piece) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) piece.getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin};
    }

    /** Presses the piece 5 px in from its corner and moves the finger so that the corner would reach to. */
    private static void press(ViewGroup root, View piece, int[] to) {
        // Runs pending main-looper work first, so the place read next is current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] from = at(piece);
        // Touching 5 px inside the corner makes a grab offset of 5, so moving to to + 5 asks for
        // the corner at exactly to; events go to root and reach the piece through the view tree.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to[0] + 5, to[1] + 5, 0));
    }

    private static void drag(ViewGroup root, View piece, int[] to) {
        press(root, piece, to);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to[0] + 5, to[1] + 5, 0));
    }

    @Test
    public void piecesSnapOrFlyBackAndPlayOpensTheNextAnimal() throws Exception {
        TestHost.know(ds -> { });
        MediaControl.setPlayedBG(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_pazzle).performClick();
        // Each next screen is built from the intent the previous one started.
        GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.button_menu_xxx).performClick();
        // Set before the game is built, so it lays out on a landscape 1280x720 screen that bounds
        // where a dragged piece may go.
        RuntimeEnvironment.setQualifiers("w1280dp-h720dp-land");
        AnimalsPuzzleActivity game = Robolectric.buildActivity(AnimalsPuzzleActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ViewGroup root = game.findViewById(R.id.activity_animals_puzzle);
        for (View ball : Balloons.getImageViews(game, "balls")) {
            assertNotNull(ball);
        }

        // Size 5 so index i matches view id i for pieces 1 to 4; index 0 is unused.
        int[][] place = new int[5][];
        for (int i = 1; i < 5; i++) place[i] = at(root.findViewById(i));
        // Positions read before this idle are the picture places; after 2 s the pieces sit on the
        // board.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        View first = root.findViewById(1);
        int[] board = at(first);
        assertTrue(board[0] != place[1][0]);

        // On a 1280x720 screen the piece follows the finger into the right half, away from its place.
        int[] right = {1000, 300};
        press(root, first, right);
        // While held, the corner is exactly at right, so it was not clamped.
        assertArrayEquals(right, at(first));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right[0] + 5, right[1] + 5, 0));
        assertArrayEquals(board, at(first));
        // Right after the drop the piece takes no touches; 400 ms later the activity listens
        // again.
        assertNull(shadowOf(first).getOnTouchListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(game, shadowOf(first).getOnTouchListener());

        int views = root.getChildCount();
        for (int i = 1; i < 5; i++) {
            View piece = root.findViewById(i);
            drag(root, piece, place[i]);
            // Dropped on its place, a piece stays exactly there and loses its listener, so a later
            // drag moves nothing.
            assertArrayEquals(place[i], at(piece));
            assertNull(shadowOf(piece).getOnTouchListener());
        }
        drag(root, first, board);
        assertArrayEquals(place[1], at(first));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One second after the last piece is placed, nine views have been added; the second of
        // them is the play button.
        assertEquals(views + 9, root.getChildCount());
        root.getChildAt(views + 1).performClick();
        assertEquals(AnimalsPuzzleActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());

        // Left at once, the screen lays out no pieces afterwards.
        ActivityController<AnimalsPuzzleActivity> left = Robolectric.buildActivity(AnimalsPuzzleActivity.class).setup();
        left.pause().stop().destroy();
        // Work still pending from setup must not give piece 2 a touch listener after the screen is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf((View) left.get().findViewById(2)).getOnTouchListener());
    }
}
