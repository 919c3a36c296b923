/*
 * Holds the four text views of the buy-choice dialog and its root ConstraintLayout, which getRoot
 * returns. inflate inflates the layout and looks up the accept, cancel, description and price
 * views in that order. It builds the binding only when all four are present; otherwise it throws
 * NullPointerException naming the first id not found.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuyChoiceDialogBinding implements ViewBinding {
    public final TextView acceptText;
    public final TextView cancelText;
    public final TextView descText;
    public final TextView priceText;
    public final ConstraintLayout rootLayout;
    public BuyChoiceDialogBinding(ConstraintLayout rootLayout, TextView acceptText, TextView cancelText, TextView descText, TextView priceText) {
        this.rootLayout = rootLayout;
        this.acceptText = acceptText;
        this.cancelText = cancelText;
        this.descText = descText;
        this.priceText = priceText;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
    public static BuyChoiceDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must place
        // the returned root itself, for example as a dialog's content view.
        View rootView = inflater.inflate(R.layout.lp_dialog_buy_choice, null, false);
        // id is updated before each lookup so that, after control falls out of the nested checks,
        // it names the view that was missing.
        int id = R.id.tvAccept;
        TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAccept != null) {
            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel != null) {
                id = R.id.tvDesc;
                TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDesc != null) {
                    id = R.id.tvPrice;
                    TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPrice != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type fails here with ClassCastException.
                        return new BuyChoiceDialogBinding((ConstraintLayout) rootView, tvAccept, tvCancel, tvDesc, tvPrice);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
