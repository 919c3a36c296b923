/*
 * Shows CallDialog in a Robolectric FragmentActivity, drives its buttons and setters, and counts
 * the PriceListener calls. In OFFER mode, OK reports the trimmed typed price, or null when nothing
 * is typed, and Cancel reports a cancel. setWaiting and setStatusText swap the buttons for a
 * progress bar and a status text, and CONFIRM mode hides the input and shows the message.
 */
package com.telteto.vgame.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.telteto.vgame.R;

/** A VJ offers a new call price: an empty offer is not sent, a typed one is, and the dialog then waits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallDialogTest {
    private FragmentActivity activity;
    /**
     * These hold the last confirmed price and the call counts; JUnit makes a new instance for each
     * test, so they start empty.
     */
    private final String[] confirmed = new String[1];
    private int confirms, cancels;

    @Before public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show a dialog.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private CallDialog show(CallDialog.Mode mode) {
        CallDialog dialog = new CallDialog(mode, new CallDialog.PriceListener() {
            @Override public void onClickCancel(CallDialog d) { cancels++; }
            @Override public void onClickConfirm(CallDialog d, String price) { confirms++; confirmed[0] = price; }
        });
        // showNow commits at once, so requireView works right after it returns.
        dialog.showNow(activity.getSupportFragmentManager(), "price");
        return dialog;
    }

    @Test public void offerSendsTheTypedPriceOnly() {
        CallDialog dialog = show(CallDialog.Mode.OFFER);
        View root = dialog.requireView();
        // With empty input, OK still calls confirm once, but with a null price.
        root.findViewById(R.id.tvBtnOK).performClick();
        assertEquals(1, confirms);
        assertNull(confirmed[0]);
        ((EditText) root.findViewById(R.id.etInputNumber)).setText(" 120 ");
        // " 120 " is reported as "120", with its spaces trimmed.
        root.findViewById(R.id.tvBtnOK).performClick();
        assertEquals("120", confirmed[0]);
        // Cancel goes to onClickCancel and leaves the confirm count at 2.
        root.findViewById(R.id.tvBtnCancel).performClick();
        assertEquals(1, cancels);
    }

    @Test public void waitingHidesTheButtonsAndShowsTheStatus() {
        CallDialog dialog = show(CallDialog.Mode.OFFER);
        // The setters run after showNow, so they change the view that is already shown.
        dialog.setWaiting(true);
        dialog.setStatusText("waiting");
        View root = dialog.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.llBtn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.pbLoadingBtn).getVisibility());
        assertEquals("waiting", ((TextView) root.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test public void confirmModeShowsTheOfferAndNoInput() {
        CallDialog dialog = show(CallDialog.Mode.CONFIRM);
        dialog.setMessage("30 coupons per minute");
        View root = dialog.requireView();
        // CONFIRM mode hides the input frame entirely (GONE), not just empties it.
        assertEquals(View.GONE, root.findViewById(R.id.flInputNumber).getVisibility());
        assertEquals("30 coupons per minute", ((TextView) root.findViewById(R.id.tvContent)).getText().toString());
    }
}
