/*
 * Binds the item_level_rank layout: a ConstraintLayout root with a CardView, two ImageViews and
 * two TextViews. Either inflate method produces the root and passes it to bind. bind resolves the
 * five children in a fixed order and constructs the binding only if each is found. The layout uses
 * snake_case IDs, which bind maps to camelCase fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemLevelRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by layout_user_level. The following fields come from bg_user_level, img_user_level,
   * tv_user_level and user_level_text, and those underscore IDs are what an error message shows.
   */
  @NonNull
  public final CardView layoutUserLevel;

  @NonNull
  public final ImageView bgUserLevel;

  @NonNull
  public final ImageView imgUserLevel;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView userLevelText;

  private ItemLevelRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutUserLevel,
      @NonNull ImageView bgUserLevel,
      @NonNull ImageView imgUserLevel,
      @NonNull TextView tvUserLevel,
      @NonNull TextView userLevelText) {
    this.rootView = rootView;
    this.layoutUserLevel = layoutUserLevel;
    this.bgUserLevel = bgUserLevel;
    this.imgUserLevel = imgUserLevel;
    this.tvUserLevel = tvUserLevel;
    this.userLevelText = userLevelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_user_level;
      // Declared as the androidx CardView. If the XML placed another view class under this ID, the
      // typed lookup would throw ClassCastException on assignment.
      CardView layoutUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }

      id = R.id.bg_user_level;
      ImageView bgUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (bgUserLevel == null) {
        break missingId;
      }

      id = R.id.img_user_level;
      ImageView imgUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      // tvUserLevel and userLevelText are separate TextViews with separate IDs. Swapping their IDs
      // in the XML would not fail here, since both checks only test presence and type.
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.user_level_text;
      TextView userLevelText = ViewBindings.findChildViewById(rootView, id);
      if (userLevelText == null) {
        break missingId;
      }

      return new ItemLevelRankBinding((ConstraintLayout) rootView, layoutUserLevel, bgUserLevel, imgUserLevel, tvUserLevel, userLevelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
