/*
 * Binds the auto_progress_gift layout: a FrameLayout root containing a gift frame, an ImageView, a
 * ProgressBar, a TextView and a LinearLayout. inflate builds and optionally attaches the root,
 * then bind resolves the five children by ID. The binding is returned only when all are present;
 * otherwise a NullPointerException names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class IncludeGiftListTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's children by the ID layoutGift, so this field and getRoot refer to
   * different FrameLayouts.
   */
  @NonNull
  public final FrameLayout layoutGift;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ProgressBar progressBarGift;

  @NonNull
  public final TextView tvGiftMoney;

  @NonNull
  public final LinearLayout llGift;

  private IncludeGiftListTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutGift,
      @NonNull ImageView imgGift,
      @NonNull ProgressBar progressBarGift,
      @NonNull TextView tvGiftMoney,
      @NonNull LinearLayout llGift) {
    this.rootView = rootView;
    this.layoutGift = layoutGift;
    this.imgGift = imgGift;
    this.progressBarGift = progressBarGift;
    this.tvGiftMoney = tvGiftMoney;
    this.llGift = llGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGiftListTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGiftListTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is auto_progress_gift, and its XML must define, under this root, the
    // five IDs checked in bind.
    View root = inflater.inflate(R.layout.auto_progress_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGiftListTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run layoutGift, imgGift, progressBarGift, tvGiftMoney, llGift. A layout lacking
      // only llGift fails after four successful lookups, with the llGift ID in the message.
      id = R.id.layoutGift;
      FrameLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.progressBarGift;
      ProgressBar progressBarGift = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGift == null) {
        break missingId;
      }

      id = R.id.tvGiftMoney;
      TextView tvGiftMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMoney == null) {
        break missingId;
      }

      id = R.id.llGift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after the checks, so a different root type fails as
      // ClassCastException.
      return new IncludeGiftListTimeBinding((FrameLayout) rootView, layoutGift, imgGift, progressBarGift, tvGiftMoney, llGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
