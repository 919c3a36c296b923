/*
 * Holds the two text views of the PK header layout under a ConstraintLayout root. inflate builds
 * R.layout.item_pk_header and hands the root to bind. bind finds both children by id and returns a
 * binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class PkHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView imgMoreFriendList;

  @NonNull
  public final TextView tvTitlePkHeader;

  public PkHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgMoreFriendList,
      @NonNull TextView tvTitlePkHeader) {
    this.rootView = rootView;
    this.imgMoreFriendList = imgMoreFriendList;
    this.tvTitlePkHeader = tvTitlePkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens through addView.
   * This requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkHeaderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // A break exits with id on the missing child, bypassing the return.
    missingId: {
      id = R.id.imgMoreFriendList;
      // Both children are typed as TextView, so a view with this id that is not a TextView fails
      // the assignment with ClassCastException.
      TextView imgMoreFriendList = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreFriendList == null) {
        break missingId;
      }

      id = R.id.tvTitlePkHeader;
      TextView tvTitlePkHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePkHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PkHeaderBinding((ConstraintLayout) rootView, imgMoreFriendList, tvTitlePkHeader);
    }
    // For example, if both views are absent, the message names id/imgMoreFriendList, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
