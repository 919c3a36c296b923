/*
 * Inflates the VIP settings fragment layout and binds its views under a ConstraintLayout root:
 * buttons, three Switches, two RecyclerViews, several LinearLayout containers, images, text views,
 * and an included user-info block. Calls pass through inflate, then bind, then the constructor.
 * bind walks twenty-three ids in a fixed order, breaks out at the first absent one, and throws
 * NullPointerException carrying that id's resource name. The included block is looked up as a
 * plain View and turned into a UserInfoBinding, so the field holds a nested binding rather than a
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class VipSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveChatColor;

  @NonNull
  public final Button btnSaveVipRank;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imgBgWelcome;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVipSetting;

  /**
   * A nested binding for the included user-info layout. Its root is the view found under
   * item_fragment_guardian.
   */
  @NonNull
  public final UserInfoBinding itemFragmentGuardian;

  @NonNull
  public final LinearLayout layoutArrayRankTopup;

  @NonNull
  public final LinearLayout layoutColorText;

  @NonNull
  public final LinearLayout layoutRankTopup;

  @NonNull
  public final LinearLayout layoutSelectColorSave;

  @NonNull
  public final LinearLayout layoutSelectColorText;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final RecyclerView recyclerColor;

  @NonNull
  public final RecyclerView recyclerRank;

  @NonNull
  public final Switch switchLoverRank;

  @NonNull
  public final Switch switchRank;

  @NonNull
  public final Switch switchVIP;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameVip;

  /**
   * All twenty-four arguments are positional, and many share a type: six LinearLayouts, four
   * TextViews, four ImageViews, three Switches. Swapping two same-typed arguments compiles but
   * wires fields to the wrong views, so keep this order matched to bind's call.
   */
  public VipSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSaveChatColor,
      @NonNull Button btnSaveVipRank, @NonNull LinearLayout empty, @NonNull ImageView imageView21,
      @NonNull ImageView imgBgWelcome, @NonNull ImageView imgVipRank,
      @NonNull ImageView imgVipSetting, @NonNull UserInfoBinding itemFragmentGuardian,
      @NonNull LinearLayout layoutArrayRankTopup, @NonNull LinearLayout layoutColorText,
      @NonNull LinearLayout layoutRankTopup, @NonNull LinearLayout layoutSelectColorSave,
      @NonNull LinearLayout layoutSelectColorText, @NonNull LinearLayout layoutVip,
      @NonNull RecyclerView recyclerColor, @NonNull RecyclerView recyclerRank,
      @NonNull Switch switchLoverRank, @NonNull Switch switchRank, @NonNull Switch switchVIP,
      @NonNull TextView tvChat, @NonNull TextView tvEmpty, @NonNull TextView tvName,
      @NonNull TextView tvNameVip) {
    this.rootView = rootView;
    this.btnSaveChatColor = btnSaveChatColor;
    this.btnSaveVipRank = btnSaveVipRank;
    this.empty = empty;
    this.imageView21 = imageView21;
    this.imgBgWelcome = imgBgWelcome;
    this.imgVipRank = imgVipRank;
    this.imgVipSetting = imgVipSetting;
    this.itemFragmentGuardian = itemFragmentGuardian;
    this.layoutArrayRankTopup = layoutArrayRankTopup;
    this.layoutColorText = layoutColorText;
    this.layoutRankTopup = layoutRankTopup;
    this.layoutSelectColorSave = layoutSelectColorSave;
    this.layoutSelectColorText = layoutSelectColorText;
    this.layoutVip = layoutVip;
    this.recyclerColor = recyclerColor;
    this.recyclerRank = recyclerRank;
    this.switchLoverRank = switchLoverRank;
    this.switchRank = switchRank;
    this.switchVIP = switchVIP;
    this.tvChat = tvChat;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvNameVip = tvNameVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root's layout attributes are not resolved
    // into params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done separately below. parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_vip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This is the first of the ordered checks. If several ids are absent, the error reports the
      // earliest one in this sequence.
      id = R.id.btnSaveChatColor;
      Button btnSaveChatColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChatColor == null) {
        break missingId;
      }

      id = R.id.btnSaveVipRank;
      Button btnSaveVipRank = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveVipRank == null) {
        break missingId;
      }

      // The id empty belongs to a LinearLayout, while tv_empty further down is a separate
      // TextView. Both must exist.
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.img_bg_welcome;
      ImageView imgBgWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imgBgWelcome == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_vip_setting;
      ImageView imgVipSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgVipSetting == null) {
        break missingId;
      }

      id = R.id.item_fragment_guardian;
      // Typed as a plain View, because only the nested binding needs the included layout's inner
      // structure.
      View itemFragmentGuardian = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentGuardian == null) {
        break missingId;
      }
      // Reached only after the null check, so UserInfoBinding.bind always gets a real view.
      // Anything it throws propagates directly and bypasses the missingId handling below.
      UserInfoBinding binding_itemFragmentGuardian = UserInfoBinding.bind(itemFragmentGuardian);

      id = R.id.layout_array_rank_topup;
      LinearLayout layoutArrayRankTopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrayRankTopup == null) {
        break missingId;
      }

      id = R.id.layout_color_text;
      LinearLayout layoutColorText = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorText == null) {
        break missingId;
      }

      id = R.id.layout_rank_topup;
      LinearLayout layoutRankTopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankTopup == null) {
        break missingId;
      }

      id = R.id.layout_select_color_save;
      LinearLayout layoutSelectColorSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectColorSave == null) {
        break missingId;
      }

      id = R.id.layout_select_color_text;
      LinearLayout layoutSelectColorText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectColorText == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.recyclerColor;
      RecyclerView recyclerColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColor == null) {
        break missingId;
      }

      id = R.id.recyclerRank;
      RecyclerView recyclerRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRank == null) {
        break missingId;
      }

      // There are three Switch lookups in a row. The implied generic cast throws
      // ClassCastException if a view of another class sits under any of these ids.
      id = R.id.switchLoverRank;
      Switch switchLoverRank = ViewBindings.findChildViewById(rootView, id);
      if (switchLoverRank == null) {
        break missingId;
      }

      id = R.id.switchRank;
      Switch switchRank = ViewBindings.findChildViewById(rootView, id);
      if (switchRank == null) {
        break missingId;
      }

      id = R.id.switchVIP;
      Switch switchVIP = ViewBindings.findChildViewById(rootView, id);
      if (switchVIP == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameVip;
      TextView tvNameVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVip == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout. The nested binding goes in place of the raw
      // included view, at the ninth position.
      return new VipSettingBinding((ConstraintLayout) rootView, btnSaveChatColor, btnSaveVipRank,
          empty, imageView21, imgBgWelcome, imgVipRank, imgVipSetting,
          binding_itemFragmentGuardian, layoutArrayRankTopup, layoutColorText, layoutRankTopup,
          layoutSelectColorSave, layoutSelectColorText, layoutVip, recyclerColor, recyclerRank,
          switchLoverRank, switchRank, switchVIP, tvChat, tvEmpty, tvName, tvNameVip);
    }
    // The id still holds the last value assigned before the break, which is the first lookup that
    // failed, and its package:type/entry name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
