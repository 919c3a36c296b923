/*
 * Measures the soft keyboard height with an invisible popup that is zero wide and full height. The
 * popup resizes for the input method, so on each global layout pass the screen height is compared
 * with the bottom of the visible frame. The difference, with the current orientation, goes to
 * OnKeyboardHeightListener. show() needs the activity's content view to be attached; close()
 * detaches the listener before dismissing.
 */
package com.telteto.vgame.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.telteto.vgame.R;

public class KeyboardPopup extends PopupWindow {
    View contentView;
    private Activity activity;
    private View rootView;
    private OnKeyboardHeightListener listener;

    private int portraitHeight;
    private int landscapeHeight;

    public KeyboardPopup(Activity activity) {
        super(activity);

        this.activity = activity;

        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow, null, false);
        setContentView(contentView);

        //Soft Input Mode For PopUpWindow
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        rootView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering the activity, while the full height lets its
        // visible frame shrink with the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Measure the keyboard on every global layout change

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    onLayoutChanged();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void onLayoutChanged() {
        measureKeyboard();
    }

    private void measureKeyboard() {

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        int orientation = getOrientation();

        // Example: a 1920 px display whose visible frame ends at 1100 gives 820. With no keyboard
        // the frame reaches the bottom and gives 0.
        int keyboardHeight = size.y - r.bottom;

        // A zero height is reported without touching the stored heights, so portraitHeight and
        // landscapeHeight keep the last nonzero value for each orientation.
        if (keyboardHeight == 0) {
            notifyKeyboard(0, orientation);
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight = keyboardHeight;
                notifyKeyboard(portraitHeight, orientation);
            } else {
                landscapeHeight = keyboardHeight;
                notifyKeyboard(landscapeHeight, orientation);
            }
        }
    }

    private void notifyKeyboard(int height, int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * The listener is cleared before dismiss, so no later layout callback reaches the caller.
     */
    public void close() {
        this.listener = null;
        this.dismiss();
    }

    public void setKeyboardListener(OnKeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!isShowing()) {
            // Without a window token the activity is not attached yet, so show() does nothing;
            // call it again once the window exists.
            if (rootView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
