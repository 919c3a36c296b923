/*
 * Adds a gift entry to the Rong conversation extension panel. Each tap shows the dialog handed to
 * the constructor, so one dialog instance is reused across taps.
 */
package com.telteto.vgame.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telteto.vgame.R;

import app.dialog.GiftLiveDialogFragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class GiftPlugin implements IPluginModule {

    /**
     * May be null, and then a tap on the entry does nothing.
     */
    GiftLiveDialogFragment giftLiveDialog;

    public GiftPlugin(GiftLiveDialogFragment dialog) {
        giftLiveDialog = dialog;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.gift);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_gif);
    }

    /**
     * Left empty because this plugin opens a dialog, not an activity, so it has no result to
     * handle.
     */
    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {

    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        if (giftLiveDialog != null) {
            // showNow commits the dialog at once on the tapped fragment's child manager, under the
            // tag "giftDialog".
            giftLiveDialog.showNow(currentFragment.getChildFragmentManager(), "giftDialog");
        }
    }
}
