/*
 * Binds the dialog_list_menu layout, whose FrameLayout root holds a CardView, title frames, two
 * title TextViews and a SuperRecyclerView. Both inflate overloads hand the new tree to bind. bind
 * resolves five children by ID, stopping at the first absent one. It also exposes the root a
 * second time as contentLayout, so rootView and contentLayout always refer to the same
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class ListMenuBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final FrameLayout flBgMenuTitle;

  /**
   * Not a child view: bind fills this from the root itself, so changes made through it apply to
   * the whole dialog root.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout flMenuTitleWithBg;

  @NonNull
  public final SuperRecyclerView srvView;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvMenuTitleWithBg;

  public ListMenuBinding(@NonNull FrameLayout rootView, @NonNull CardView cvParent,
      @NonNull FrameLayout flBgMenuTitle, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout flMenuTitleWithBg, @NonNull SuperRecyclerView srvView,
      @NonNull TextView tvMenuTitle, @NonNull TextView tvMenuTitleWithBg) {
    this.rootView = rootView;
    this.cvParent = cvParent;
    this.flBgMenuTitle = flBgMenuTitle;
    this.contentLayout = contentLayout;
    this.flMenuTitleWithBg = flMenuTitleWithBg;
    this.srvView = srvView;
    this.tvMenuTitle = tvMenuTitle;
    this.tvMenuTitleWithBg = tvMenuTitleWithBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvParent;
      CardView cvParent = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.flBgMenuTitle;
      FrameLayout flBgMenuTitle = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flBgMenuTitle == null) {
        break missingId;
      }

      // There is no ID lookup or null check here because the root is cast directly. This cast runs
      // before the remaining children are checked, so a non-FrameLayout root throws
      // ClassCastException even if a later child is missing.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // id is reassigned only for real lookups, so a failure after the cast still reports the
      // correct child; for example, a missing srvView names srvView.
      id = R.id.flMenuTitleWithBg;
      FrameLayout flMenuTitleWithBg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flMenuTitleWithBg == null) {
        break missingId;
      }

      id = R.id.srvView;
      SuperRecyclerView srvView = (SuperRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (srvView == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuTitleWithBg;
      TextView tvMenuTitleWithBg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitleWithBg == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same object passed as
      // rootView and contentLayout.
      return new ListMenuBinding((FrameLayout) rootView, cvParent, flBgMenuTitle, contentLayout,
          flMenuTitleWithBg, srvView, tvMenuTitle, tvMenuTitleWithBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
