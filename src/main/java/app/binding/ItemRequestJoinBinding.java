/*
 * Binds the request join item layout: accept and reject buttons, two images, a name row, and id
 * and name texts under a ConstraintLayout root. inflate builds the tree unattached, optionally
 * adds it to the parent, and calls bind. bind looks up the seven children by id in declaration
 * order and throws on the first absent one, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemRequestJoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnAccept and btnReject must be Button instances or subclasses in the layout, or bind throws
   * ClassCastException when assigning them.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgInvite;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  public ItemRequestJoinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnReject, @NonNull ImageView imgIcon, @NonNull ImageView imgInvite,
      @NonNull LinearLayout layoutName, @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.imgIcon = imgIcon;
    this.imgInvite = imgInvite;
    this.layoutName = layoutName;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequestJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the item's own root because attachToRoot is false. Adding to the parent
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_request_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequestJoinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each check breaks out with id set to the lookup just tried. For example, if only layoutName
    // is absent, the first four lookups pass and id is R.id.layoutName at the throw.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgInvite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // tvId holds a text view found by R.id.tvId. It is separate from the integer local id used
      // for tracking failures.
      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all seven children are
      // found.
      return new ItemRequestJoinBinding((ConstraintLayout) rootView, btnAccept, btnReject, imgIcon,
          imgInvite, layoutName, tvId, tvName);
    }
    // Resolves the failed integer id to its resource name, so the message shows a readable view
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
