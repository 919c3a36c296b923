/*
 * Binds an existing view tree rooted at a CardView: three images, two LinearLayouts, a
 * FrameLayout, two TextViews and a nested ItemLevelRankBinding for the view under itemLevelRank.
 * There is no inflate method, so the caller must already hold the view and pass it to bind. bind
 * resolves ids in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it builds the holder through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * A nested binding built from the view found under the itemLevelRank id, not the raw view
   * itself.
   */
  @NonNull
  public final ItemLevelRankBinding itemLevelRank;

  @NonNull
  public final LinearLayout layoutAllRank;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final FrameLayout layoutColorView;

  /**
   * tvMsg and tvMsgSub come from the ids mTvMsg and mTvMsgSub; the field names drop the leading m.
   */
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgSub;

  private RankCardBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
      @NonNull ItemLevelRankBinding itemLevelRank, @NonNull LinearLayout layoutAllRank,
      @NonNull LinearLayout layoutBg, @NonNull FrameLayout layoutColorView, @NonNull TextView tvMsg,
      @NonNull TextView tvMsgSub) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.itemLevelRank = itemLevelRank;
    this.layoutAllRank = layoutAllRank;
    this.layoutBg = layoutBg;
    this.layoutColorView = layoutColorView;
    this.tvMsg = tvMsg;
    this.tvMsgSub = tvMsgSub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R used for icon, so both forms
      // refer to the same ids.
      id = com.telteto.vgame.R.id.img_vip;
      ImageView imgVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.img_vip_rank;
      ImageView imgVipRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.itemLevelRank;
      // Kept as a plain View with no cast, because only ItemLevelRankBinding.bind needs it.
      View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank == null) {
        break missingId;
      }
      // Bound at once, so anything ItemLevelRankBinding.bind throws surfaces before
      // layout_all_rank and the later ids are checked.
      ItemLevelRankBinding binditemLevelRank = ItemLevelRankBinding.bind(itemLevelRank);

      id = com.telteto.vgame.R.id.layout_all_rank;
      LinearLayout layoutAllRank = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAllRank == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.layout_bg;
      LinearLayout layoutBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.layout_color_view;
      FrameLayout layoutColorView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutColorView == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.mTvMsg;
      TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.mTvMsgSub;
      TextView tvMsgSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSub == null) {
        break missingId;
      }

      // rootView is cast to CardView only after all nine lookups succeed. The three ImageViews and
      // two LinearLayouts share types, so their argument order must match the constructor exactly
      // or the wrong views are bound without a compile error.
      return new RankCardBinding((CardView) rootView, icon, imgVip, imgVipRank, binditemLevelRank,
          layoutAllRank, layoutBg, layoutColorView, tvMsg, tvMsgSub);
    }
    // Reached only by a break, with id still holding the lookup that returned null;
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
