/*
 * Wraps the views of the dialog_animation_setting layout in one object, so callers reach its
 * cancel text, confirm and loading rows, progress bar, three switch buttons and their label texts
 * as typed fields instead of repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated view to bind. Both paths end in bind,
 * which finds all sixteen child views before it builds the object. The fields are final and set
 * once in the constructor, so a binding keeps the same view instances for its whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimationSettingDialogBinding implements ViewBinding {
    public final TextView cancel;
    public final CardView cardView3;
    public final LinearLayout layoutConfirm;
    public final LinearLayout layoutLoading;
    public final ProgressBar progressBar2;
    /**
     * Root of the layout: the view that bind received, cast to ConstraintLayout, and the value
     * getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final SwitchButton switchBtnBigGift;
    public final SwitchButton switchBtnBigJack;
    public final SwitchButton switchBtnNormalEff;
    public final TextView textBigGift;
    public final TextView textBigGiftDetail;
    public final TextView textBigJackpot;
    public final TextView textBigJackpotDetail;
    public final TextView textNormal;
    public final TextView textNormalDetail;
    public final TextView textView30;
    public final TextView tvTitle;

    /**
     * Stores each view as given. Arguments are positional, root first, and nine of them are
     * TextView, so swapping two arguments of the same type still compiles but wires the wrong view
     * to a field.
     */
    public AnimationSettingDialogBinding(ConstraintLayout constraintLayout, TextView textView, CardView cardView, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, SwitchButton switchButton, SwitchButton switchButton2, SwitchButton switchButton3, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = constraintLayout;
        this.cancel = textView;
        this.cardView3 = cardView;
        this.layoutConfirm = linearLayout;
        this.layoutLoading = linearLayout2;
        this.progressBar2 = progressBar;
        this.switchBtnBigGift = switchButton;
        this.switchBtnBigJack = switchButton2;
        this.switchBtnNormalEff = switchButton3;
        this.textBigGift = textView2;
        this.textBigGiftDetail = textView3;
        this.textBigJackpot = textView4;
        this.textBigJackpotDetail = textView5;
        this.textNormal = textView6;
        this.textNormalDetail = textView7;
        this.textView30 = textView8;
        this.tvTitle = textView9;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller decides where it goes.
     */
    public static AnimationSettingDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards. That way the
     * inflater returns the layout's own root rather than the parent, which bind needs so it can
     * cast it to ConstraintLayout. A non-null parent still supplies layout params during
     * inflation.
     */
    public static AnimationSettingDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_animation_setting, viewGroup, false);
        // When z is true the parent must be non-null, or addView throws NullPointerException; the
        // one-argument overload avoids this by passing false.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required child in a fixed order and returns a binding only when all sixteen
     * are found. The variable i always holds the id of the lookup just tried, so when a lookup
     * returns null, control falls out of the nested ifs with i still naming the missing view.
     */
    public static AnimationSettingDialogBinding bind(View view) {
        int i = R.id.cancel;
        // The lookup searches the children of view. The cast throws ClassCastException if a view
        // with this id exists but is not a TextView.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.cardView3;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = R.id.layout_confirm;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.layout_loading;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.progressBar2;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar != null) {
                            i = R.id.switchBtnBigGift;
                            SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(view, i);
                            if (switchButton != null) {
                                i = R.id.switchBtnBigJack;
                                SwitchButton switchButton2 = (SwitchButton) ViewBindings.findChildViewById(view, i);
                                if (switchButton2 != null) {
                                    i = R.id.switchBtnNormalEff;
                                    SwitchButton switchButton3 = (SwitchButton) ViewBindings.findChildViewById(view, i);
                                    if (switchButton3 != null) {
                                        i = R.id.textBigGift;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.textBigGiftDetail;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.textBigJackpot;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    i = R.id.textBigJackpotDetail;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView5 != null) {
                                                        i = R.id.textNormal;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView6 != null) {
                                                            i = R.id.textNormalDetail;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView7 != null) {
                                                                i = R.id.textView30;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView8 != null) {
                                                                    i = R.id.tvTitle;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView9 != null) {
                                                                        // The root itself is cast here, so a view whose top
                                                                        // element is not a ConstraintLayout fails with
                                                                        // ClassCastException even when every child was
                                                                        // found.
                                                                        return new AnimationSettingDialogBinding((ConstraintLayout) view, textView, cardView, linearLayout, linearLayout2, progressBar, switchButton, switchButton2, switchButton3, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if textNormal is absent, the lookups for
        // cancel through textBigJackpotDetail succeed, i is R.id.textNormal, and the message ends
        // with that id's full resource name; the later views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
