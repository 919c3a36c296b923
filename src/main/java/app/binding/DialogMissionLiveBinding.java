/*
 * Gives typed access to thirteen child views of the dialog_mission_live layout, whose root is a
 * RelativeLayout. inflate builds the tree detached, optionally adds it to a parent, then passes
 * the layout root to bind. bind resolves each child in a fixed order and builds the binding only
 * after every lookup succeeds. A missing child stops binding with an exception naming the first id
 * not found. Only the three-argument inflate is declared, so a caller that wants a detached view
 * passes null and false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogMissionLiveBinding implements ViewBinding {
    /**
     * The view given to bind, typed as RelativeLayout; popupGiftLive is a separate lookup by id,
     * not this root.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout barSend;

    /**
     * A ConstraintLayout Barrier helper, found like any other child, so the layout must give it
     * the id barrier.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final TextView commit;

    /**
     * Filled from the view with id icon3, not from an id named icon.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout layoutDialogGift;

    @NonNull
    public final LinearLayout layoutGiftList;

    @NonNull
    public final LinearLayout layoutName;

    @NonNull
    public final ConstraintLayout missionReward;

    @NonNull
    public final TextView nameMissionDes;

    @NonNull
    public final TextView nameReward;

    @NonNull
    public final RelativeLayout popupGiftLive;

    @NonNull
    public final TextView tvSendTo;

    /**
     * Assigns each argument to the field of the same name without checking it; the two
     * ConstraintLayout and the TextView parameters sit next to each other, so swapping two of them
     * would still compile.
     */
    public DialogMissionLiveBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout barSend,
                                    @NonNull Barrier barrier, @NonNull Button btnExit, @NonNull TextView commit, @NonNull ImageView icon,
                                    @NonNull ConstraintLayout layoutDialogGift, @NonNull LinearLayout layoutGiftList,
                                    @NonNull LinearLayout layoutName, @NonNull ConstraintLayout missionReward,
                                    @NonNull TextView nameMissionDes, @NonNull TextView nameReward,
                                    @NonNull RelativeLayout popupGiftLive, @NonNull TextView tvSendTo) {
        this.rootView = rootView;
        this.barSend = barSend;
        this.barrier = barrier;
        this.btnExit = btnExit;
        this.commit = commit;
        this.icon = icon;
        this.layoutDialogGift = layoutDialogGift;
        this.layoutGiftList = layoutGiftList;
        this.layoutName = layoutName;
        this.missionReward = missionReward;
        this.nameMissionDes = nameMissionDes;
        this.nameReward = nameReward;
        this.popupGiftLive = popupGiftLive;
        this.tvSendTo = tvSendTo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMissionLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned root is the layout's own RelativeLayout
        // even when a parent is given; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_mission_live, parent, false);
        // With the flag set, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMissionLiveBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it holds the id that failed.
        int id;
        // A failed lookup leaves this block early and reaches the throw; later views are never
        // looked up, so only the first gap is reported.
        missingId: {
            id = R.id.bar_send;
            LinearLayout barSend = ViewBindings.findChildViewById(rootView, id);
            if (barSend == null) {
                break missingId;
            }

            id = R.id.barrier;
            // The result is cast to Barrier on assignment; a view with this id of any other class
            // throws ClassCastException instead of breaking out.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            Button btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.icon3;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.layout_dialog_gift;
            ConstraintLayout layoutDialogGift = ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogGift == null) {
                break missingId;
            }

            id = R.id.layout_giftList;
            LinearLayout layoutGiftList = ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftList == null) {
                break missingId;
            }

            id = R.id.layout_name;
            LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.mission_reward;
            ConstraintLayout missionReward = ViewBindings.findChildViewById(rootView, id);
            if (missionReward == null) {
                break missingId;
            }

            id = R.id.name_mission_des;
            TextView nameMissionDes = ViewBindings.findChildViewById(rootView, id);
            if (nameMissionDes == null) {
                break missingId;
            }

            id = R.id.name_reward;
            TextView nameReward = ViewBindings.findChildViewById(rootView, id);
            if (nameReward == null) {
                break missingId;
            }

            id = R.id.popup_gift_live;
            RelativeLayout popupGiftLive = ViewBindings.findChildViewById(rootView, id);
            if (popupGiftLive == null) {
                break missingId;
            }

            id = R.id.tvSendTo;
            TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
            if (tvSendTo == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after all thirteen lookups succeed, and throws
            // ClassCastException when the root is of another type.
            return new DialogMissionLiveBinding((RelativeLayout) rootView, barSend, barrier, btnExit,
                    commit, icon, layoutDialogGift, layoutGiftList, layoutName, missionReward,
                    nameMissionDes, nameReward, popupGiftLive, tvSendTo);
        }
        // Turns the failed numeric id into its full resource name, for example one ending in
        // id/bar_send, so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
