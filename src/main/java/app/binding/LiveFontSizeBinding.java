/*
 * Holds direct references to the views of the activity_edit_live_font_size layout, so callers can
 * reach them without their own ID lookups. Control enters through inflate, which builds the view
 * tree and hands its root to bind. A caller that already has an inflated tree can call bind
 * directly. bind finds each child by its resource ID, wraps the three included rank rows in
 * ItemLevelRankBinding objects, and passes everything to the constructor, which only stores them
 * in final fields. If any child is absent, no binding is created and a NullPointerException naming
 * that ID is thrown instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

@SuppressWarnings("all")
public final class LiveFontSizeBinding implements ViewBinding {
  /**
   * Root of the tree: the same object bind received as rootView, cast to ConstraintLayout, and the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each set of numbered fields maps to distinct IDs, such as R.id.img_vip, R.id.img_vip2 and
   * R.id.img_vip3, so each field refers to its own view in the layout.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVip2;

  @NonNull
  public final ImageView imgVip3;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVipRank2;

  @NonNull
  public final ImageView imgVipRank3;

  /**
   * These are bindings for the three included rank rows, not raw views. bind looks up each row's
   * view by ID and hands it to ItemLevelRankBinding.bind, so callers reach a row's children
   * through these objects.
   */
  @NonNull
  public final ItemLevelRankBinding itemLevelRank;

  @NonNull
  public final ItemLevelRankBinding itemLevelRank2;

  @NonNull
  public final ItemLevelRankBinding itemLevelRank3;

  @NonNull
  public final LinearLayout layoutAllRank;

  @NonNull
  public final LinearLayout layoutAllRank2;

  @NonNull
  public final LinearLayout layoutAllRank3;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final LinearLayout layoutBg2;

  @NonNull
  public final LinearLayout layoutBg3;

  @NonNull
  public final FrameLayout layoutColorView;

  @NonNull
  public final FrameLayout layoutColorView2;

  @NonNull
  public final FrameLayout layoutColorView3;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearMid;

  @NonNull
  public final TextView mTvMsg;

  @NonNull
  public final TextView mTvMsg2;

  @NonNull
  public final TextView mTvMsg3;

  @NonNull
  public final TextView mTvMsgSub;

  @NonNull
  public final TextView mTvMsgSub2;

  @NonNull
  public final TextView mTvMsgSub3;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvUserName3;

  /**
   * view1 to view7 are held as plain View, so bind checks only that they exist and not what class
   * they are.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  public LiveFontSizeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView imgVip,
      @NonNull ImageView imgVip2, @NonNull ImageView imgVip3, @NonNull ImageView imgVipRank,
      @NonNull ImageView imgVipRank2, @NonNull ImageView imgVipRank3,
      @NonNull ItemLevelRankBinding itemLevelRank, @NonNull ItemLevelRankBinding itemLevelRank2,
      @NonNull ItemLevelRankBinding itemLevelRank3, @NonNull LinearLayout layoutAllRank,
      @NonNull LinearLayout layoutAllRank2, @NonNull LinearLayout layoutAllRank3,
      @NonNull LinearLayout layoutBg, @NonNull LinearLayout layoutBg2, @NonNull LinearLayout layoutBg3,
      @NonNull FrameLayout layoutColorView, @NonNull FrameLayout layoutColorView2,
      @NonNull FrameLayout layoutColorView3, @NonNull LinearLayout linearBottom,
      @NonNull LinearLayout linearLayout19, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearMid, @NonNull TextView mTvMsg, @NonNull TextView mTvMsg2,
      @NonNull TextView mTvMsg3, @NonNull TextView mTvMsgSub, @NonNull TextView mTvMsgSub2,
      @NonNull TextView mTvMsgSub3, @NonNull SeekBar seekbar, @NonNull TitleBar titleBar,
      @NonNull TextView tvUserName, @NonNull TextView tvUserName2, @NonNull TextView tvUserName3,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.imgVip = imgVip;
    this.imgVip2 = imgVip2;
    this.imgVip3 = imgVip3;
    this.imgVipRank = imgVipRank;
    this.imgVipRank2 = imgVipRank2;
    this.imgVipRank3 = imgVipRank3;
    this.itemLevelRank = itemLevelRank;
    this.itemLevelRank2 = itemLevelRank2;
    this.itemLevelRank3 = itemLevelRank3;
    this.layoutAllRank = layoutAllRank;
    this.layoutAllRank2 = layoutAllRank2;
    this.layoutAllRank3 = layoutAllRank3;
    this.layoutBg = layoutBg;
    this.layoutBg2 = layoutBg2;
    this.layoutBg3 = layoutBg3;
    this.layoutColorView = layoutColorView;
    this.layoutColorView2 = layoutColorView2;
    this.layoutColorView3 = layoutColorView3;
    this.linearBottom = linearBottom;
    this.linearLayout19 = linearLayout19;
    this.linearMain = linearMain;
    this.linearMid = linearMid;
    this.mTvMsg = mTvMsg;
    this.mTvMsg2 = mTvMsg2;
    this.mTvMsg3 = mTvMsg3;
    this.mTvMsgSub = mTvMsgSub;
    this.mTvMsgSub2 = mTvMsgSub2;
    this.mTvMsgSub3 = mTvMsgSub3;
    this.seekbar = seekbar;
    this.titleBar = titleBar;
    this.tvUserName = tvUserName;
    this.tvUserName2 = tvUserName2;
    this.tvUserName3 = tvUserName3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows as a covariant override. The same root comes back whichever inflate or bind path built
   * this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left unattached, and the layout_ attributes on its XML
    // element have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from that parent, yet leaves the root detached. Attaching is done in the next step,
    // and only when it is asked for.
    View root = inflater.inflate(R.layout.activity_edit_live_font_size, parent, false);
    if (attachToParent) {
      // Attaching after inflation means bind always receives the layout's own root view rather
      // than the parent the inflater would otherwise return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFontSizeBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return, while id still
    // holds the ID that was just searched. The code after the block turns that ID into the error.
    // The label and the later local String share a name, which Java allows because labels live in
    // their own namespace.
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the children of rootView for the ID. The result is cast to the
      // declared type on assignment, so a view of another class under this ID ends in a
      // ClassCastException rather than null.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip2;
      ImageView imgVip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip2 == null) {
        break missingId;
      }

      id = R.id.img_vip3;
      ImageView imgVip3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip3 == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_vip_rank2;
      ImageView imgVipRank2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank2 == null) {
        break missingId;
      }

      id = R.id.img_vip_rank3;
      ImageView imgVipRank3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank3 == null) {
        break missingId;
      }

      // The included row's view is held as a plain View and turned into a binding only after the
      // null check, so ItemLevelRankBinding.bind is never passed null.
      View itemLevelRank;
      id = R.id.itemLevelRank;
      itemLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank == null) {
        break missingId;
      }
      // The nested binding is built right away, before any of the remaining lookups run.
      ItemLevelRankBinding binditemLevelRank = ItemLevelRankBinding.bind(itemLevelRank);

      View itemLevelRank2;
      id = R.id.itemLevelRank2;
      itemLevelRank2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank2 == null) {
        break missingId;
      }
      ItemLevelRankBinding binditemLevelRank2 = ItemLevelRankBinding.bind(itemLevelRank2);

      View itemLevelRank3;
      id = R.id.itemLevelRank3;
      itemLevelRank3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank3 == null) {
        break missingId;
      }
      ItemLevelRankBinding binditemLevelRank3 = ItemLevelRankBinding.bind(itemLevelRank3);

      id = R.id.layout_all_rank;
      LinearLayout layoutAllRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllRank == null) {
        break missingId;
      }

      id = R.id.layout_all_rank2;
      LinearLayout layoutAllRank2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllRank2 == null) {
        break missingId;
      }

      id = R.id.layout_all_rank3;
      LinearLayout layoutAllRank3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllRank3 == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_bg2;
      LinearLayout layoutBg2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg2 == null) {
        break missingId;
      }

      id = R.id.layout_bg3;
      LinearLayout layoutBg3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg3 == null) {
        break missingId;
      }

      id = R.id.layout_color_view;
      FrameLayout layoutColorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorView == null) {
        break missingId;
      }

      id = R.id.layout_color_view2;
      FrameLayout layoutColorView2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorView2 == null) {
        break missingId;
      }

      id = R.id.layout_color_view3;
      FrameLayout layoutColorView3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorView3 == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.linearMid;
      LinearLayout linearMid = ViewBindings.findChildViewById(rootView, id);
      if (linearMid == null) {
        break missingId;
      }

      id = R.id.mTvMsg;
      TextView mTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (mTvMsg == null) {
        break missingId;
      }

      id = R.id.mTvMsg2;
      TextView mTvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvMsg2 == null) {
        break missingId;
      }

      id = R.id.mTvMsg3;
      TextView mTvMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (mTvMsg3 == null) {
        break missingId;
      }

      id = R.id.mTvMsgSub;
      TextView mTvMsgSub = ViewBindings.findChildViewById(rootView, id);
      if (mTvMsgSub == null) {
        break missingId;
      }

      id = R.id.mTvMsgSub2;
      TextView mTvMsgSub2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvMsgSub2 == null) {
        break missingId;
      }

      id = R.id.mTvMsgSub3;
      TextView mTvMsgSub3 = ViewBindings.findChildViewById(rootView, id);
      if (mTvMsgSub3 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // TitleBar is the app's own view class, and an element of any other class under this ID
      // fails the cast on assignment.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tvUserName3;
      TextView tvUserName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName3 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView must itself be a ConstraintLayout, or
      // the cast throws. Arguments must follow the constructor's parameter order exactly: many
      // neighbours share a type, so a swap would still compile but store the wrong views.
      return new LiveFontSizeBinding((ConstraintLayout) rootView, icon, icon2, icon3, imgVip,
          imgVip2, imgVip3, imgVipRank, imgVipRank2, imgVipRank3, binditemLevelRank,
          binditemLevelRank2, binditemLevelRank3, layoutAllRank, layoutAllRank2, layoutAllRank3,
          layoutBg, layoutBg2, layoutBg3, layoutColorView, layoutColorView2, layoutColorView3,
          linearBottom, linearLayout19, linearMain, linearMid, mTvMsg, mTvMsg2, mTvMsg3, mTvMsgSub,
          mTvMsgSub2, mTvMsgSub3, seekbar, titleBar, tvUserName, tvUserName2, tvUserName3, view1,
          view2, view3, view4, view5, view6, view7);
    }
    // Example: if seekbar is absent, id here is R.id.seekbar, and getResourceName returns its full
    // name in package:type/entry form, ending in id/seekbar. Lookups after it never ran, so any
    // other missing views stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
