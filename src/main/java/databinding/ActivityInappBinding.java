/*
 * View binding for the activity_inapp layout: inflate builds the layout, and bind looks up each
 * required view under its root and keeps it in a public final field. bind tries the views in a
 * fixed order and throws on the first one missing, naming its resource. The banner include is
 * bound through IncludeBannerFullBinding, so views missing inside it fail there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ActivityInappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvTotalCoin;

  @NonNull
  public final TextView tvShowRecords;

  @NonNull
  public final RecyclerView rvInapp;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout llWrong;

  /**
   * The binding of the included banner block, giving its Banner and loading views rather than a
   * plain View.
   */
  @NonNull
  public final IncludeBannerFullBinding rlBannerFull;

  private ActivityInappBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack,
      @NonNull TextView tvTitle,
      @NonNull TextView tvCoupon,
      @NonNull TextView tvIdx,
      @NonNull TextView tvTotalCoin,
      @NonNull TextView tvShowRecords,
      @NonNull RecyclerView rvInapp,
      @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout llWrong,
      @NonNull IncludeBannerFullBinding rlBannerFull) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvTitle = tvTitle;
    this.tvCoupon = tvCoupon;
    this.tvIdx = tvIdx;
    this.tvTotalCoin = tvTotalCoin;
    this.tvShowRecords = tvShowRecords;
    this.rvInapp = rvInapp;
    this.pbLoading = pbLoading;
    this.llWrong = llWrong;
    this.rlBannerFull = rlBannerFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so its own root is returned and bound; when
    // attachToParent is true it is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInappBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the first missing view,
    // and the views after it are not searched.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvTotalCoin;
      TextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      id = R.id.tvShowRecords;
      TextView tvShowRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecords == null) {
        break missingId;
      }

      id = R.id.rvInapp;
      RecyclerView rvInapp = ViewBindings.findChildViewById(rootView, id);
      if (rvInapp == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.llWrong;
      LinearLayout llWrong = ViewBindings.findChildViewById(rootView, id);
      if (llWrong == null) {
        break missingId;
      }

      id = R.id.rlBannerFull;
      // Found as a plain View, then handed to IncludeBannerFullBinding.bind, which may throw for
      // views missing inside the include.
      View rlBannerFull = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerFull == null) {
        break missingId;
      }
      IncludeBannerFullBinding binding_rlBannerFull = IncludeBannerFullBinding.bind(rlBannerFull);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityInappBinding((LinearLayout) rootView, llBack, tvTitle, tvCoupon, tvIdx, tvTotalCoin, tvShowRecords, rvInapp, pbLoading, llWrong, binding_rlBannerFull);
    }
    // getResourceName gives the full package:type/entry name, ending in id/tvCoupon when tvCoupon
    // is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
