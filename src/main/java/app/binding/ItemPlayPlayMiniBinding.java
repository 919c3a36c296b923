/*
 * Binds the item_play_play_mini layout: a main image, lock and pin icons, a viewer-count section,
 * several status texts, a detail container and an included native-ad layout. inflate creates the
 * row and delegates to bind. bind resolves the views in a fixed order and wraps the included ad
 * layout in a nested LayoutContentAdBinding. It throws on the first id it cannot find, so every
 * returned instance has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class ItemPlayPlayMiniBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the passed view to ConstraintLayout, so the layout's top element
   * must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDetailContainer;

  @NonNull
  public final ImageView imageViewMain;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final LinearLayout llNumberOfViewer;

  /**
   * A nested binding for the included ad layout. Its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutContentAdBinding nativeAds;

  @NonNull
  public final TextView tvEditVideo;

  @NonNull
  public final TextView tvNumberOfViewer;

  @NonNull
  public final TextView tvVideoExpire;

  @NonNull
  public final TextView tvVideoStatus;

  /**
   * bind supplies these arguments by position. The four trailing TextViews share a type, so
   * reordering them here without updating bind would compile and swap their contents.
   */
  public ItemPlayPlayMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDetailContainer, @NonNull ImageView imageViewMain,
      @NonNull ImageView ivLock, @NonNull ImageView ivPin, @NonNull LinearLayout llNumberOfViewer,
      @NonNull LayoutContentAdBinding nativeAds, @NonNull TextView tvEditVideo,
      @NonNull TextView tvNumberOfViewer, @NonNull TextView tvVideoExpire,
      @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.flDetailContainer = flDetailContainer;
    this.imageViewMain = imageViewMain;
    this.ivLock = ivLock;
    this.ivPin = ivPin;
    this.llNumberOfViewer = llNumberOfViewer;
    this.nativeAds = nativeAds;
    this.tvEditVideo = tvEditVideo;
    this.tvNumberOfViewer = tvNumberOfViewer;
    this.tvVideoExpire = tvVideoExpire;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayPlayMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute LayoutParams for the row without attaching it.
    // Attaching is left to the next step, and for list adapters attachToParent would be false.
    // When it is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_play_play_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayPlayMiniBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any break exits this labeled block and goes to the throw below, with id holding the lookup
    // that failed.
    missingId: {
      id = R.id.flDetailContainer;
      FrameLayout flDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDetailContainer == null) {
        break missingId;
      }

      id = R.id.imageViewMain;
      ImageView imageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.llNumberOfViewer;
      LinearLayout llNumberOfViewer = ViewBindings.findChildViewById(rootView, id);
      if (llNumberOfViewer == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      // The include's id is on the root of the included layout, so it is fetched as a plain View
      // and handed to the nested binding's bind.
      View nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }
      // Runs before the four remaining TextView lookups, so a problem inside the ad layout is
      // raised before tvEditVideo and the later views are checked.
      LayoutContentAdBinding binding_nativeAds = LayoutContentAdBinding.bind(nativeAds);

      id = R.id.tvEditVideo;
      TextView tvEditVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideo == null) {
        break missingId;
      }

      id = R.id.tvNumberOfViewer;
      TextView tvNumberOfViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfViewer == null) {
        break missingId;
      }

      id = R.id.tvVideoExpire;
      TextView tvVideoExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExpire == null) {
        break missingId;
      }

      id = R.id.tvVideoStatus;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The order must match the constructor's
      // parameters.
      return new ItemPlayPlayMiniBinding((ConstraintLayout) rootView, flDetailContainer,
          imageViewMain, ivLock, ivPin, llNumberOfViewer, binding_nativeAds, tvEditVideo,
          tvNumberOfViewer, tvVideoExpire, tvVideoStatus);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
