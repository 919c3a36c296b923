/*
 * Binds the item_fragment_concern layout, whose LinearLayout root holds a remove button, an icon,
 * a user index text, check and vip images, a plain indicator view, an inner LinearLayout and a
 * name text. Only the three-argument inflate is offered, so callers always state the parent and
 * whether to attach. inflate then delegates to bind, which resolves the nine children in order and
 * throws on the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ConcernItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView idxUser;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * indicatorItem is held as a plain View, so only View members are available on it without a
   * cast.
   */
  @NonNull
  public final View indicatorItem;

  /**
   * linearMain is a child LinearLayout, separate from rootView, which is the item's outer
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView name;

  public ConcernItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemove,
      @NonNull ImageView icon, @NonNull TextView idxUser, @NonNull ImageView imgCheck,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull View indicatorItem,
      @NonNull LinearLayout linearMain, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.icon = icon;
    this.idxUser = idxUser;
    this.imgCheck = imgCheck;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.indicatorItem = indicatorItem;
    this.linearMain = linearMain;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcernItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the root take layout params suited to that parent while staying
    // detached. attachToParent true then adds it with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_fragment_concern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcernItemBinding bind(@NonNull View rootView) {
    int id;
    // The nine ids are checked in field order, and the block breaks on the first null with id left
    // on that view. For example, a layout lacking both img_vip and name reports img_vip.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.idxUser;
      TextView idxUser = ViewBindings.findChildViewById(rootView, id);
      if (idxUser == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.indicatorItem;
      View indicatorItem = ViewBindings.findChildViewById(rootView, id);
      if (indicatorItem == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ConcernItemBinding((LinearLayout) rootView, btnRemove, icon, idxUser, imgCheck,
          imgVip, imgVipRank, indicatorItem, linearMain, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
