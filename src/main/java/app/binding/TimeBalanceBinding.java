/*
 * Holds typed references into a FrameLayout-rooted view tree containing a ViewPager, a
 * CircleIndicator, two Buttons, several text views and a close image. Only bind is offered, so the
 * caller must supply a tree that was already built. bind takes contentContainer from the root
 * itself, searches the root's descendants for the rest in field order, and constructs the binding.
 * The first ID not found stops binding with an exception that names it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telteto.vgame.R;

import me.relex.circleindicator.CircleIndicator;

public final class TimeBalanceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The same object as rootView, stored under a second name.
     */
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TextView giftLine;
    @NonNull
    public final ImageView imgCloseTime;
    @NonNull
    public final TextView itemTimeBalance;
    @NonNull
    public final CircleIndicator itemTimeIndicator;
    @NonNull
    public final Button itemTimeRecharge;
    @NonNull
    public final Button itemTimeSend;
    @NonNull
    public final TextView itemTimeText;
    @NonNull
    public final ViewPager itemTimeViewpager;
    /**
     * Found by R.id.parent among the descendants of rootView, so it lies inside this tree and is
     * not the container that holds it.
     */
    @NonNull
    public final ConstraintLayout parent;
    public TimeBalanceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
            @NonNull TextView giftLine, @NonNull ImageView imgCloseTime,
            @NonNull TextView itemTimeBalance, @NonNull CircleIndicator itemTimeIndicator,
            @NonNull Button itemTimeRecharge, @NonNull Button itemTimeSend,
            @NonNull TextView itemTimeText, @NonNull ViewPager itemTimeViewpager,
            @NonNull ConstraintLayout parent) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.giftLine = giftLine;
        this.imgCloseTime = imgCloseTime;
        this.itemTimeBalance = itemTimeBalance;
        this.itemTimeIndicator = itemTimeIndicator;
        this.itemTimeRecharge = itemTimeRecharge;
        this.itemTimeSend = itemTimeSend;
        this.itemTimeText = itemTimeText;
        this.itemTimeViewpager = itemTimeViewpager;
        this.parent = parent;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static TimeBalanceBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the failure message can name it.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a FrameLayout fails at once with
            // ClassCastException. contentContainer is never searched for, because
            // findChildViewById skips the root.
            FrameLayout contentContainer = (FrameLayout) rootView;
            id = R.id.gift_line;
            TextView giftLine = ViewBindings.findChildViewById(rootView, R.id.gift_line);
            if (giftLine == null) {
                break missingId;
            }
            id = R.id.imgCloseTime;
            ImageView imgCloseTime = ViewBindings.findChildViewById(rootView, R.id.imgCloseTime);
            if (imgCloseTime == null) {
                break missingId;
            }
            id = R.id.item_time_balance;
            TextView itemTimeBalance = ViewBindings.findChildViewById(rootView, R.id.item_time_balance);
            if (itemTimeBalance == null) {
                break missingId;
            }
            id = R.id.item_time_indicator;
            // CircleIndicator comes from a third-party library but is located the same way as the
            // platform views; only the declared type differs.
            CircleIndicator itemTimeIndicator = ViewBindings.findChildViewById(rootView, R.id.item_time_indicator);
            if (itemTimeIndicator == null) {
                break missingId;
            }
            id = R.id.item_time_recharge;
            Button itemTimeRecharge = ViewBindings.findChildViewById(rootView, R.id.item_time_recharge);
            if (itemTimeRecharge == null) {
                break missingId;
            }
            id = R.id.item_time_send;
            Button itemTimeSend = ViewBindings.findChildViewById(rootView, R.id.item_time_send);
            if (itemTimeSend == null) {
                break missingId;
            }
            id = R.id.item_time_text;
            TextView itemTimeText = ViewBindings.findChildViewById(rootView, R.id.item_time_text);
            if (itemTimeText == null) {
                break missingId;
            }
            id = R.id.item_time_viewpager;
            ViewPager itemTimeViewpager = ViewBindings.findChildViewById(rootView, R.id.item_time_viewpager);
            if (itemTimeViewpager == null) {
                break missingId;
            }
            id = R.id.parent;
            ConstraintLayout parent = ViewBindings.findChildViewById(rootView, R.id.parent);
            if (parent == null) {
                break missingId;
            }
            // This second cast of rootView repeats the one that already succeeded at the top, so
            // it cannot fail here.
            return new TimeBalanceBinding((FrameLayout) rootView, contentContainer, giftLine,
                    imgCloseTime, itemTimeBalance, itemTimeIndicator, itemTimeRecharge, itemTimeSend,
                    itemTimeText, itemTimeViewpager, parent);
        }
        // Builds the message from the resource name of the failed ID. For example, a missing
        // item_time_send yields a message ending in that entry's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
