/*
 * Holds typed references to the views of the empty_state layout so callers reach them without
 * repeated lookups. Either inflate method builds the layout and hands it to bind. bind checks the
 * seven required child IDs in turn and constructs the binding only when all are found. A missing
 * child aborts with a NullPointerException naming that ID. The instance stores references and
 * keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class EmptyLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts whatever view it receives to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView noEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView progressLoading;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout emptyView,
      @NonNull ImageView imgEmpty,
      @NonNull TextView emptyText,
      @NonNull TextView noEmpty,
      @NonNull TextView tvEmpty,
      @NonNull TextView progressLoading) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
    this.imgEmpty = imgEmpty;
    this.emptyText = emptyText;
    this.noEmpty = noEmpty;
    this.tvEmpty = tvEmpty;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // Each step writes the ID into id before searching. When a lookup returns null and breaks out
    // of the labeled block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.noEmpty;
      TextView noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      TextView progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      return new EmptyLayoutBinding((LinearLayout) rootView, emptyLayout, emptyView, imgEmpty, emptyText, noEmpty, tvEmpty, progressLoading);
    }
    // getResourceName yields the package:type/entry form. If emptyView were the first missing
    // child, the message would end with something like <package>:id/emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
