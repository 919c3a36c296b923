package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class DialogUtils {

    public static final void setupDialogWindow(DialogFragment fragment, int offsetY, int layoutWidth) {
        applyWindowLayout(fragment, offsetY, layoutWidth);
    }

    // Transparent, full-width, centred window; the offset and side padding are given in dp
    public static final void applyWindowLayout(final DialogFragment fragment, int offsetY, int layoutWidth) {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                float density = fragment.getResources().getDisplayMetrics().density;
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.clearFlags(2);
                window.setLayout(-1, -2);
                window.setGravity(17);
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.y = (int) (((float) offsetY) * density);
                window.setAttributes(attrs);
                int horizontalPadding = (int) (((float) layoutWidth) * density);
                window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }
        }
    }
}
