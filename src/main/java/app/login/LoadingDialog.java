/*
 * Shows a titleless busy overlay from the dialog_loading layout, with its width wrapped to the
 * content and its height filling the screen. ForgotPasswordDialog shows and dismisses it around
 * its network requests.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.telteto.vgame.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Has to run before setContentView, for the same reason as in the reset dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams layoutParams = null;

        if (window2 != null) {
            layoutParams = window2.getAttributes();
        }

        // Throws if the dialog has no window, unlike the null-guarded window calls around it.
        Intrinsics.checkNotNull(layoutParams);
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
        Window window3 = getWindow();

        if (window3 != null) {
            window3.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        Window window4 = getWindow();

        if (window4 != null) {
            window4.setBackgroundDrawableResource(R.drawable.dialog_background);
        }
        setContentView(R.layout.dialog_loading);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
