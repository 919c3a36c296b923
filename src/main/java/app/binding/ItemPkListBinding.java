/*
 * Binds a layout whose ConstraintLayout root holds a LinearLayout, a RecyclerView and an error
 * TextView. inflate, which always takes a parent argument, builds the layout and passes its root
 * to bind. bind finds the three children by id, throwing on the first one absent, and the
 * constructor stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemPkListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMainLinear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvError;

  public ItemPkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMainLinear, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.layoutMainLinear = layoutMainLinear;
    this.recyclerView = recyclerView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false. The root
    // is added to parent by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Lookup order is layoutMainLinear, recyclerView, tvError. The first null breaks out with id
    // naming that child, so a layout missing both the last two reports recyclerView.
    missingId: {
      id = R.id.layoutMainLinear;
      LinearLayout layoutMainLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainLinear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemPkListBinding((ConstraintLayout) rootView, layoutMainLinear, recyclerView,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
