/*
 * Holds typed references to the child views of the filter timeline dialog layout, so callers reach
 * its button, lists, range bar and text views without repeated lookups. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by resource id in a
 * fixed order, then either builds the binding or throws, naming the first id it could not find.
 * The root is cast to FrameLayout, so the layout's top-level element must be one. The instance
 * holds nothing beyond its final view fields, each set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

import it.mirko.rangeseekbar.RangeSeekBar;

public final class DialogFilterTimelineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding rather than a view: bind wraps the child found under R.id.bannerNative with
   * NativeBannerBinding.bind.
   */
  @NonNull
  public final NativeBannerBinding bannerNative;

  @NonNull
  public final Button btnOk;

  /**
   * Found by R.id.cardView2. The field name and the id differ, so search the layout by the id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameMain;

  /**
   * Found by R.id.imageView26.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llLust;

  @NonNull
  public final LinearLayout llLustType;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView mTvAlert;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  /**
   * Refers to the same object as rootView, because bind passes the one root view for both
   * parameters.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView recyclerCountry;

  @NonNull
  public final RecyclerView recyclerSexual;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final RangeSeekBar sbRange;

  /**
   * Found by R.id.textView19.
   */
  @NonNull
  public final TextView textViewPrimary;

  /**
   * Found by R.id.tvNumberAge, not by a name matching the field.
   */
  @NonNull
  public final TextView tvAge;

  /**
   * Found by R.id.tvVIP; the id differs from the field name in letter case.
   */
  @NonNull
  public final TextView tvVip;

  /**
   * The parameter order differs from the field order: rootFrame comes seventh, between imageView
   * and llAddress. A positional caller must follow this list, not the field list. No argument is
   * checked here.
   */
  public DialogFilterTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull NativeBannerBinding bannerNative, @NonNull Button btnOk,
      @NonNull CardView cardView, @NonNull FrameLayout frameMain, @NonNull ImageView imageView,
      @NonNull FrameLayout rootFrame, @NonNull LinearLayout llAddress, @NonNull LinearLayout llAge,
      @NonNull LinearLayout llLust, @NonNull LinearLayout llLustType, @NonNull LinearLayout llVip,
      @NonNull TextView mTvAlert, @NonNull AVLoadingIndicatorView progressView,
      @NonNull RecyclerView recyclerCountry, @NonNull RecyclerView recyclerSexual,
      @NonNull RecyclerView recyclerType, @NonNull RangeSeekBar sbRange,
      @NonNull TextView textViewPrimary, @NonNull TextView tvAge, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.bannerNative = bannerNative;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.frameMain = frameMain;
    this.imageView = imageView;
    this.llAddress = llAddress;
    this.llAge = llAge;
    this.llLust = llLust;
    this.llLustType = llLustType;
    this.llVip = llVip;
    this.mTvAlert = mTvAlert;
    this.progressView = progressView;
    this.rootFrame = rootFrame;
    this.recyclerCountry = recyclerCountry;
    this.recyclerSexual = recyclerSexual;
    this.recyclerType = recyclerType;
    this.sbRange = sbRange;
    this.textViewPrimary = textViewPrimary;
    this.tvAge = tvAge;
    this.tvVip = tvVip;
  }

  /**
   * Returns the root typed as FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, which is what bind needs. The parent is still passed so its
    // layout params apply, and the view is added by hand below.
    View root = inflater.inflate(R.layout.dialog_filter_timeline, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterTimelineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // Only a complete run reaches the return inside the block.
    missingId: {
      id = R.id.bannerNative;
      View bannerNative = ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }
      // The included banner is bound as soon as it is found, before any later id is checked.
      NativeBannerBinding bindingBannerNative = NativeBannerBinding.bind(bannerNative);

      id = R.id.btn_ok;
      // findChildViewById is generic, so a view with this id whose class is not Button throws
      // ClassCastException at this assignment instead of yielding null.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameMain;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a FrameLayout throws
      // ClassCastException only after the first five lookups have passed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_lust;
      LinearLayout llLust = ViewBindings.findChildViewById(rootView, id);
      if (llLust == null) {
        break missingId;
      }

      id = R.id.ll_lust_type;
      LinearLayout llLustType = ViewBindings.findChildViewById(rootView, id);
      if (llLustType == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.mTvAlert;
      TextView mTvAlert = ViewBindings.findChildViewById(rootView, id);
      if (mTvAlert == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerCountry;
      RecyclerView recyclerCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountry == null) {
        break missingId;
      }

      id = R.id.recyclerSexual;
      RecyclerView recyclerSexual = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSexual == null) {
        break missingId;
      }

      id = R.id.recyclerType;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.sb_range;
      RangeSeekBar sbRange = ViewBindings.findChildViewById(rootView, id);
      if (sbRange == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textViewPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrimary == null) {
        break missingId;
      }

      id = R.id.tvNumberAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvVIP;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and rootFrame is passed seventh, so both
      // root fields hold the same FrameLayout.
      return new DialogFilterTimelineBinding((FrameLayout) rootView, bindingBannerNative, btnOk,
          cardView, frameMain, imageView, rootFrame, llAddress, llAge, llLust, llLustType, llVip,
          mTvAlert, progressView, recyclerCountry, recyclerSexual, recyclerType, sbRange,
          textViewPrimary, tvAge, tvVip);
    }
    // Example: if ll_age is absent, id was last set to R.id.ll_age before the break, so the
    // message names that resource and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
