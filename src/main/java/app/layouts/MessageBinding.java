/*
 * Holds a single message TextView and the root ConstraintLayout that getRoot returns; the
 * constructor stores both as given, with no null checks.
 */
package app.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageBinding implements ViewBinding {
    public final TextView messageText;
    public final ConstraintLayout rootLayout;
    public MessageBinding(ConstraintLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
