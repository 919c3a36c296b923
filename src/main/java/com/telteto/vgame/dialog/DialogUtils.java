/*
 * Sizes a DialogFragment's window: transparent background, no dimming, full width with wrapped
 * height, centred, shifted vertically and padded at the sides by dp values turned into pixels.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class DialogUtils {

    /**
     * Delegates unchanged to applyWindowLayout.
     */
    public static final void setupDialogWindow(DialogFragment fragment, int offsetY, int layoutWidth) {
        applyWindowLayout(fragment, offsetY, layoutWidth);
    }

    // Transparent, full-width, centred window; the offset and side padding are given in dp
    public static final void applyWindowLayout(final DialogFragment fragment, int offsetY, int layoutWidth) {
        Dialog dialog = fragment.getDialog();
        // Does nothing when the fragment has no dialog or window yet, so it has effect only once
        // the dialog exists.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                float density = fragment.getResources().getDisplayMetrics().density;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams attrs = window.getAttributes();
                // Converts dp to pixels by scaling with density and truncating: offsetY 25 at
                // density 1.5 gives attrs.y 37.
                attrs.y = (int) (((float) offsetY) * density);
                window.setAttributes(attrs);
                int horizontalPadding = (int) (((float) layoutWidth) * density);
                window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }
        }
    }
}
