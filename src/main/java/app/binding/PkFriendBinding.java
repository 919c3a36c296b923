/*
 * Wraps the item_pk_friend layout, holding its ConstraintLayout root, six required views and one
 * nested binding as final fields. inflate creates the view tree and passes it to bind. bind finds
 * each child by id in a fixed order and builds the nested ItemLevelRankBinding from the included
 * view as it goes. It then either returns the populated binding or throws an exception naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class PkFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final ImageView vipRankImage;

  @NonNull
  public final ImageView vjListImage;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view; it is built
   * from the view found under R.id.itemLevelRank.
   */
  @NonNull
  public final ItemLevelRankBinding levelRank;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  public PkFriendBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton inviteButton,
      @NonNull ImageView vipRankImage, @NonNull ImageView vjListImage,
      @NonNull ItemLevelRankBinding levelRank, @NonNull ImageView ratingStar,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.vipRankImage = vipRankImage;
    this.vjListImage = vjListImage;
    this.levelRank = levelRank;
    this.ratingStar = ratingStar;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand lets parent supply layout parameters while
    // attachment stays optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pk_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkFriendBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out with id still set to the id just tried, and that id is then
    // reported by name.
    missingId: {
      // Several fields take a different name from their ids: inviteButton comes from btnInvite,
      // vipRankImage from img_vip_rank, vjListImage from imgVjList and ratingStar from
      // rating_star.
      id = R.id.btnInvite;
      AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView vipRankImage = ViewBindings.findChildViewById(rootView, id);
      if (vipRankImage == null) {
        break missingId;
      }

      id = R.id.imgVjList;
      ImageView vjListImage = ViewBindings.findChildViewById(rootView, id);
      if (vjListImage == null) {
        break missingId;
      }

      id = R.id.itemLevelRank;
      // The included view is fetched as a plain View because it is only passed on to the nested
      // binding.
      View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank == null) {
        break missingId;
      }
      // This runs before the rating_star lookup, so any exception thrown by
      // ItemLevelRankBinding.bind leaves this method directly instead of going through the
      // missing-id message below.
      ItemLevelRankBinding levelRank = ItemLevelRankBinding.bind(itemLevelRank);

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new PkFriendBinding((ConstraintLayout) rootView, inviteButton, vipRankImage,
          vjListImage, levelRank, ratingStar, tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
