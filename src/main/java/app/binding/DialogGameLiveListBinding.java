/*
 * Binds the dialog_game_live_list layout to typed fields. The RelativeLayout root holds a nested
 * RelativeLayout and ConstraintLayout, a ViewPager2 and a CircleIndicator3. Unlike most bindings,
 * there is only the three-argument inflate, which inflates detached, attaches by hand on request,
 * and then calls bind. bind checks the eight children in a fixed order and throws with the first
 * missing id's name. Callers can also call bind on a view they inflated themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

import me.relex.circleindicator.CircleIndicator3;

public final class DialogGameLiveListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout root;

    @androidx.annotation.NonNull
    public final LinearLayout barSend;

    @androidx.annotation.NonNull
    public final Button btnExit;

    /**
     * Declared with the CircleIndicator3 type from the me.relex circleindicator library, so the
     * view with id indicator must be that class.
     */
    @androidx.annotation.NonNull
    public final CircleIndicator3 indicator;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutDialogGift;

    @androidx.annotation.NonNull
    public final LinearLayout layoutGiftList;

    /**
     * Also a RelativeLayout, but distinct from root: bind finds it by the popup_gift_live id among
     * the root's descendants.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout popupGiftLive;

    @androidx.annotation.NonNull
    public final TextView tvSendTo;

    @androidx.annotation.NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes eight children after the root, in the same order bind looks them up.
     */
    public DialogGameLiveListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull LinearLayout barSend,
            @androidx.annotation.NonNull Button btnExit,
            @androidx.annotation.NonNull CircleIndicator3 indicator,
            @androidx.annotation.NonNull ConstraintLayout layoutDialogGift,
            @androidx.annotation.NonNull LinearLayout layoutGiftList,
            @androidx.annotation.NonNull RelativeLayout popupGiftLive,
            @androidx.annotation.NonNull TextView tvSendTo,
            @androidx.annotation.NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.barSend = barSend;
        this.btnExit = btnExit;
        this.indicator = indicator;
        this.layoutDialogGift = layoutDialogGift;
        this.layoutGiftList = layoutGiftList;
        this.popupGiftLive = popupGiftLive;
        this.tvSendTo = tvSendTo;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Only inflate overload in this class. A caller with no container passes null and false. The
     * annotation only silences an unused-declaration warning and does not change behaviour.
     */
    @androidx.annotation.NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static DialogGameLiveListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. This keeps the return
        // value the layout's own root, which bind needs for its lookups and for the RelativeLayout
        // cast.
        View root = inflater.inflate(R.layout.dialog_game_live_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogGameLiveListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // On any break, control skips the return below and reaches the error path with id set to
        // the failed lookup.
        missingId: {
            id = R.id.bar_send;
            LinearLayout barSend = ViewBindings.findChildViewById(rootView, id);
            if (barSend == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            Button btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.layout_dialog_gift;
            ConstraintLayout layoutDialogGift = ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogGift == null) {
                break missingId;
            }

            // The id is written layout_giftList, mixing underscores and a capital L. The field is
            // layoutGiftList.
            id = R.id.layout_giftList;
            LinearLayout layoutGiftList = ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftList == null) {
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

            // The resource id is viewPager2, but the field is named viewPager.
            id = R.id.viewPager2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only if all eight lookups succeeded. Casting the root to RelativeLayout fails
            // with ClassCastException if the layout's root is another type.
            return new DialogGameLiveListBinding((RelativeLayout) rootView, barSend, btnExit, indicator,
                    layoutDialogGift, layoutGiftList, popupGiftLive, tvSendTo, viewPager);
        }
        // Resolves the int id to its resource name for the message. A null lookup result is
        // reported as NullPointerException, not as an Android resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
