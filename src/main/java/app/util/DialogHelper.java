package app.util;

import android.app.Dialog;

/**
 * Shows and closes dialogs for callers that hold them in nullable fields. The show variants put the
 * dialog on screen first, so the caller can then set up its inflated views.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void showMenu(Dialog dialog) {
        show(dialog);
    }

    public static void prepare(Dialog dialog) {
        show(dialog);
    }

    public static void setup(Dialog dialog) {
        show(dialog);
    }

    public static void resetDialog(Dialog dialog) {
        show(dialog);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }
}
