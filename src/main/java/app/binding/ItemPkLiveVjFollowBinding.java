/*
 * Binds the item_pk_live_vj_follow row: an icon, a name text and an included level view, with the
 * root also serving as llUser. inflate passes the tree to bind, which resolves the children and
 * wraps the included view in its own UserLevelBinding before constructing the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemPkLiveVjFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's children
   * through itemLevelRank's own fields.
   */
  @NonNull
  public final UserLevelBinding itemLevelRank;

  @NonNull
  public final ConstraintLayout llUser;

  @NonNull
  public final TextView tvName;

  public ItemPkLiveVjFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull UserLevelBinding itemLevelRank, @NonNull ConstraintLayout llUser,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLevelRank = itemLevelRank;
    this.llUser = llUser;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkLiveVjFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_live_vj_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkLiveVjFollowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemLevelRank;
      View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank == null) {
        break missingId;
      }
      // The found view is passed to UserLevelBinding.bind, so that binding's requirements apply as
      // well; anything it throws leaves this bind uncaught.
      UserLevelBinding binditemLevelRank = UserLevelBinding.bind(itemLevelRank);

      // llUser is the root itself, so no id is tried and it can never be reported missing; a root
      // that is not a ConstraintLayout fails this cast first.
      ConstraintLayout llUser = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPkLiveVjFollowBinding((ConstraintLayout) rootView, icon, binditemLevelRank,
          llUser, tvName);
    }
    // id names the lookup that broke out, which here can only be icon, itemLevelRank or tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
