/*
 * Checks the parent gate dialog opened from the numbers screen's logo. openGate reads the sum the
 * dialog shows and works out its answer. Each step then presses a digit button found by value in
 * AlertDialogMessanger.numbers. A wrong digit or the exit button must close the dialog, and the
 * right digit must start a view intent to the channel address.
 */
package com.fenlaza;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenlaza.framework.AlertDialogMessanger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screen's logo opens the parent gate; only the right digit opens the video channel. */
@RunWith(RobolectricTestRunner.class)
public class ParentGateTest {

    @Before
    public void knowTheSounds() {
        TestHost.know(ds -> { });
    }

    /** Opens the gate from the numbers screen's logo; returns the answer of the sum it shows. */
    private static int openGate(Numbers numbers) {
        numbers.findViewById(R.id.banner_kyky_numbers).performClick();
        String sum = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view_eq)).getText().toString();
        // The text must be one digit, a space, a plus or minus sign, a space, one digit and " = ",
        // so the characters at 0, 2 and 4 are the operands and the sign. For "7 - 3 = " the answer
        // is 4.
        assertTrue(sum, sum.matches("\\d [+-] \\d = "));
        int a = sum.charAt(0) - '0';
        int b = sum.charAt(4) - '0';
        return sum.charAt(2) == '+' ? a + b : a - b;
    }

    @Test
    public void rightDigitOpensTheChannelOthersClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_numbers).performClick();
        Numbers numbers = Robolectric.buildActivity(Numbers.class, shadowOf(main).getNextStartedActivity()).setup().get();

        int answer = openGate(numbers);
        Dialog gate = ShadowDialog.getLatestDialog();
        // (answer + 1) % 10 picks another digit and wraps around, so an answer of 9 presses 0.
        gate.findViewById(AlertDialogMessanger.numbers[(answer + 1) % 10]).performClick();
        assertFalse(gate.isShowing());

        openGate(numbers);
        gate = ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.exit).performClick();
        assertFalse(gate.isShowing());

        answer = openGate(numbers);
        // numbers is indexed by the answer itself, so the sum must give 0 to 9; the intent is
        // started from the numbers activity.
        ShadowDialog.getLatestDialog().findViewById(AlertDialogMessanger.numbers[answer]).performClick();
        Intent channel = shadowOf(numbers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("http://www.youtube.com/c/SampleKidsChannel?sub_confirmation=1", channel.getDataString());
    }
}
