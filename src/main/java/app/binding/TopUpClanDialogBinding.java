/*
 * Binds the layout_dialog_top_up_clan layout, whose ConstraintLayout root holds a RecyclerView and
 * a TextView. inflate creates the layout and bind checks both children, so callers get either a
 * complete binding or a NullPointerException naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class TopUpClanDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTopUpClan;

  @NonNull
  public final TextView tvNoData;

  public TopUpClanDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTopUpClan, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvTopUpClan = rvTopUpClan;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpClanDialogBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the error names rvTopUpClan if it is absent, and otherwise tvNoData.
    missingId: {
      id = R.id.rvTopUpClan;
      RecyclerView rvTopUpClan = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUpClan == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new TopUpClanDialogBinding((ConstraintLayout) rootView, rvTopUpClan, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TopUpClanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpClanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, so bind sees the dialog root,
    // not the parent.
    View root = inflater.inflate(R.layout.layout_dialog_top_up_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
