/*
 * Collects typed references to twenty child views of the dialog_setting_pre_voice_live layout
 * under a LinearLayout root. inflate builds the tree with attach off, optionally adds it to a
 * parent, and passes the layout root to bind. bind looks each child up by id in a fixed order and
 * constructs the binding only when all twenty are present. The first missing id ends binding with
 * an exception naming it. The binding only holds references: nothing here sets text, listeners,
 * adapters or visibility on the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogSettingPreVoiceLiveBinding implements ViewBinding {
    /**
     * The LinearLayout given to bind; getRoot returns this object, and it is what a caller adds to
     * a dialog or a parent.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as TextView, so the element with this id may be a TextView or any subclass of it, such
     * as a Button; any other class fails the cast in bind.
     */
    @NonNull
    public final TextView btnConfirmSetting;

    /**
     * Declared as plain View, so any widget class with this id satisfies the binding; only an
     * absent id makes bind fail.
     */
    @NonNull
    public final View dividerSeatCount;

    @NonNull
    public final View dividerSelectGame;

    @NonNull
    public final ImageView imgRoomModeInvite;

    @NonNull
    public final ImageView imgRoomModeOpen;

    @NonNull
    public final ImageView imgTypeChat;

    @NonNull
    public final ImageView imgTypeGame;

    @NonNull
    public final LinearLayout layoutRoomModeInvite;

    @NonNull
    public final LinearLayout layoutRoomModeOpen;

    @NonNull
    public final LinearLayout layoutSeatCount;

    @NonNull
    public final LinearLayout layoutSelectGame;

    @NonNull
    public final LinearLayout layoutSelectTheme;

    @NonNull
    public final LinearLayout layoutTypeChat;

    @NonNull
    public final LinearLayout layoutTypeGame;

    /**
     * Found only by id; nothing in the binding gives this RecyclerView or the two below it an
     * adapter or a layout manager, so the caller must set both before items appear.
     */
    @NonNull
    public final RecyclerView rvBgTheme;

    @NonNull
    public final RecyclerView rvGame;

    @NonNull
    public final RecyclerView rvSeatCount;

    @NonNull
    public final TextView tvAudioDes;

    @NonNull
    public final TextView tvRoomModeInvite;

    @NonNull
    public final TextView tvRoomModeOpen;

    /**
     * Arguments are positional and many share a type, with seven LinearLayout parameters in a row
     * and three RecyclerViews together, so swapping two of them compiles without error and
     * silently binds the wrong views.
     */
    public DialogSettingPreVoiceLiveBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView btnConfirmSetting, @NonNull View dividerSeatCount,
                                            @NonNull View dividerSelectGame, @NonNull ImageView imgRoomModeInvite,
                                            @NonNull ImageView imgRoomModeOpen, @NonNull ImageView imgTypeChat,
                                            @NonNull ImageView imgTypeGame, @NonNull LinearLayout layoutRoomModeInvite,
                                            @NonNull LinearLayout layoutRoomModeOpen, @NonNull LinearLayout layoutSeatCount,
                                            @NonNull LinearLayout layoutSelectGame, @NonNull LinearLayout layoutSelectTheme,
                                            @NonNull LinearLayout layoutTypeChat, @NonNull LinearLayout layoutTypeGame,
                                            @NonNull RecyclerView rvBgTheme, @NonNull RecyclerView rvGame,
                                            @NonNull RecyclerView rvSeatCount, @NonNull TextView tvAudioDes,
                                            @NonNull TextView tvRoomModeInvite, @NonNull TextView tvRoomModeOpen) {
        // Each assignment copies the reference only; the fields point at the same view objects
        // that bind found.
        this.rootView = rootView;
        this.btnConfirmSetting = btnConfirmSetting;
        this.dividerSeatCount = dividerSeatCount;
        this.dividerSelectGame = dividerSelectGame;
        this.imgRoomModeInvite = imgRoomModeInvite;
        this.imgRoomModeOpen = imgRoomModeOpen;
        this.imgTypeChat = imgTypeChat;
        this.imgTypeGame = imgTypeGame;
        this.layoutRoomModeInvite = layoutRoomModeInvite;
        this.layoutRoomModeOpen = layoutRoomModeOpen;
        this.layoutSeatCount = layoutSeatCount;
        this.layoutSelectGame = layoutSelectGame;
        this.layoutSelectTheme = layoutSelectTheme;
        this.layoutTypeChat = layoutTypeChat;
        this.layoutTypeGame = layoutTypeGame;
        this.rvBgTheme = rvBgTheme;
        this.rvGame = rvGame;
        this.rvSeatCount = rvSeatCount;
        this.tvAudioDes = tvAudioDes;
        this.tvRoomModeInvite = tvRoomModeInvite;
        this.tvRoomModeOpen = tvRoomModeOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingPreVoiceLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind always gets the layout's own LinearLayout root; passing
        // the parent here still lets the root's XML layout params be resolved.
        View root = inflater.inflate(R.layout.dialog_setting_pre_voice_live, parent, false);
        // Setting the flag with a null parent fails at addView, so a parent is required whenever
        // attachment is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingPreVoiceLiveBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup; after a break it still holds the id that was not found,
        // which the error message uses.
        int id;
        // Leaving this block by break skips the constructor and goes to the throw; reaching its
        // end is impossible because the return is the last statement.
        missingId: {
            id = R.id.btnConfirmSetting;
            TextView btnConfirmSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmSetting == null) {
                break missingId;
            }

            id = R.id.dividerSeatCount;
            // The View type matches any widget, so this lookup can fail only by absence, never by
            // a class mismatch.
            View dividerSeatCount = ViewBindings.findChildViewById(rootView, id);
            if (dividerSeatCount == null) {
                break missingId;
            }

            id = R.id.dividerSelectGame;
            View dividerSelectGame = ViewBindings.findChildViewById(rootView, id);
            if (dividerSelectGame == null) {
                break missingId;
            }

            id = R.id.imgRoomModeInvite;
            ImageView imgRoomModeInvite = ViewBindings.findChildViewById(rootView, id);
            if (imgRoomModeInvite == null) {
                break missingId;
            }

            id = R.id.imgRoomModeOpen;
            ImageView imgRoomModeOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgRoomModeOpen == null) {
                break missingId;
            }

            id = R.id.imgTypeChat;
            ImageView imgTypeChat = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeChat == null) {
                break missingId;
            }

            id = R.id.imgTypeGame;
            ImageView imgTypeGame = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeGame == null) {
                break missingId;
            }

            id = R.id.layoutRoomModeInvite;
            LinearLayout layoutRoomModeInvite = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoomModeInvite == null) {
                break missingId;
            }

            id = R.id.layoutRoomModeOpen;
            LinearLayout layoutRoomModeOpen = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoomModeOpen == null) {
                break missingId;
            }

            id = R.id.layoutSeatCount;
            LinearLayout layoutSeatCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeatCount == null) {
                break missingId;
            }

            id = R.id.layoutSelectGame;
            LinearLayout layoutSelectGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectGame == null) {
                break missingId;
            }

            id = R.id.layoutSelectTheme;
            LinearLayout layoutSelectTheme = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectTheme == null) {
                break missingId;
            }

            id = R.id.layoutTypeChat;
            LinearLayout layoutTypeChat = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypeChat == null) {
                break missingId;
            }

            id = R.id.layoutTypeGame;
            LinearLayout layoutTypeGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypeGame == null) {
                break missingId;
            }

            id = R.id.rvBgTheme;
            // The generic result is cast to RecyclerView on assignment, so a view with this id of
            // another class throws ClassCastException rather than giving null.
            RecyclerView rvBgTheme = ViewBindings.findChildViewById(rootView, id);
            if (rvBgTheme == null) {
                break missingId;
            }

            id = R.id.rvGame;
            RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
            if (rvGame == null) {
                break missingId;
            }

            id = R.id.rvSeatCount;
            RecyclerView rvSeatCount = ViewBindings.findChildViewById(rootView, id);
            if (rvSeatCount == null) {
                break missingId;
            }

            id = R.id.tvAudioDes;
            TextView tvAudioDes = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioDes == null) {
                break missingId;
            }

            id = R.id.tvRoomModeInvite;
            TextView tvRoomModeInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomModeInvite == null) {
                break missingId;
            }

            id = R.id.tvRoomModeOpen;
            TextView tvRoomModeOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomModeOpen == null) {
                break missingId;
            }

            // The root cast runs after all twenty lookups and throws ClassCastException when bind
            // is called on a view that is not a LinearLayout.
            return new DialogSettingPreVoiceLiveBinding((LinearLayout) rootView, btnConfirmSetting,
                    dividerSeatCount, dividerSelectGame, imgRoomModeInvite, imgRoomModeOpen,
                    imgTypeChat, imgTypeGame, layoutRoomModeInvite, layoutRoomModeOpen,
                    layoutSeatCount, layoutSelectGame, layoutSelectTheme, layoutTypeChat,
                    layoutTypeGame, rvBgTheme, rvGame, rvSeatCount, tvAudioDes, tvRoomModeInvite,
                    tvRoomModeOpen);
        }
        // Converts the failed id into its package:type/entry name; a missing rvGame, for example,
        // gives a name ending in id/rvGame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
