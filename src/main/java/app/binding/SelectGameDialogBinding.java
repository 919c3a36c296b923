/*
 * Gives typed access to the views of the dialog_select_game_live layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind finds imgClose,
 * recyclerGameList, tvNoData and tvTitle beneath the root, in that order, and constructs the
 * binding, or throws naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class SelectGameDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView recyclerGameList;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvTitle;
    public SelectGameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
            @NonNull RecyclerView recyclerGameList, @NonNull TextView tvNoData,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.recyclerGameList = recyclerGameList;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SelectGameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent, if any, only shapes the layout parameters.
        // attachToParent true requires parent to be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_select_game_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectGameDialogBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, for example R.id.tvNoData while tvNoData is searched, so
        // a break reports that view.
        int id;
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.imgClose);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.recyclerGameList;
            RecyclerView recyclerGameList = ViewBindings.findChildViewById(rootView, R.id.recyclerGameList);
            if (recyclerGameList == null) {
                break missingId;
            }
            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, R.id.tvNoData);
            if (tvNoData == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs only after all four lookups succeed. A wrong root
            // type therefore shows as ClassCastException, not as the missing-view message.
            return new SelectGameDialogBinding((ConstraintLayout) rootView, imgClose,
                    recyclerGameList, tvNoData, tvTitle);
        }
        // Converts the failing numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
