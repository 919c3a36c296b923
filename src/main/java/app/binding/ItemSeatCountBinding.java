/*
 * Binds the item_seat_count layout, a LinearLayout holding an ImageView and a TextView. There is
 * only the three-argument inflate. It inflates without attaching, attaches by hand if requested,
 * and passes the root to bind. bind finds imgSeat and then tvSeatCount, and throws naming
 * whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemSeatCountBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView imgSeat;

    @androidx.annotation.NonNull
    public final TextView tvSeatCount;

    /**
     * Stores the two children and the root as given.
     */
    public ItemSeatCountBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView imgSeat, @androidx.annotation.NonNull TextView tvSeatCount) {
        this.root = rootView;
        this.imgSeat = imgSeat;
        this.tvSeatCount = tvSeatCount;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a parent and false, the row gets layout parameters from that parent but is not added.
     * The caller decides when to insert it.
     */
    @androidx.annotation.NonNull
    public static ItemSeatCountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_seat_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemSeatCountBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // imgSeat is checked first. If both views are missing, the error names imgSeat.
        missingId: {
            id = R.id.imgSeat;
            ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
            if (imgSeat == null) {
                break missingId;
            }

            id = R.id.tvSeatCount;
            TextView tvSeatCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatCount == null) {
                break missingId;
            }

            // The root cast happens only after both children are found.
            return new ItemSeatCountBinding((LinearLayout) rootView, imgSeat, tvSeatCount);
        }
        // Runs only after a break; id holds either imgSeat or tvSeatCount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
