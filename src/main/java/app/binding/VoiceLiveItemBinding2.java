/*
 * Binds the item_voice_live_layout_horizontal layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, five ImageViews, two FrameLayouts and a TextView. Only the three-argument
 * inflate exists. bind checks nine child IDs in a fixed order and throws at the first absent one,
 * so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

public final class VoiceLiveItemBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conLayout;

  @NonNull
  public final ImageView imgOnline;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgProfile2;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * Named linearBg but typed and cast as FrameLayout; the cast in bind requires the view to be a
   * FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout linearBg;

  @NonNull
  public final FrameLayout linearImg;

  @NonNull
  public final TextView tvName;

  /**
   * Cast to ImageView despite the view prefix in its name, so a plain View under this ID would
   * fail the cast.
   */
  @NonNull
  public final ImageView viewStatus;

  public VoiceLiveItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conLayout, @NonNull ImageView imgOnline,
      @NonNull ImageView imgProfile, @NonNull ImageView imgProfile2,
      @NonNull ImageView imgVipRank, @NonNull FrameLayout linearBg,
      @NonNull FrameLayout linearImg, @NonNull TextView tvName, @NonNull ImageView viewStatus) {
    this.rootView = rootView;
    this.conLayout = conLayout;
    this.imgOnline = imgOnline;
    this.imgProfile = imgProfile;
    this.imgProfile2 = imgProfile2;
    this.imgVipRank = imgVipRank;
    this.linearBg = linearBg;
    this.linearImg = linearImg;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceLiveItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.item_voice_live_layout_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceLiveItemBinding2 bind(@NonNull View rootView) {
    int id;
    // With nine checks, a layout missing both tvName and viewStatus reports tvName, since the
    // block exits at the first failure and later IDs are never tried.
    missingId: {
      id = R.id.conLayout;
      ConstraintLayout conLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.imgOnline;
      ImageView imgOnline = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgProfile2;
      ImageView imgProfile2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgProfile2 == null) {
        break missingId;
      }

      id = R.id.imgVipRank;
      ImageView imgVipRank = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.linearBg;
      FrameLayout linearBg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.linearImg;
      FrameLayout linearImg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      ImageView viewStatus = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor, with conLayout before the images and viewStatus
      // last. Swapping same-typed arguments such as imgProfile and imgProfile2 would compile but
      // bind the wrong views.
      return new VoiceLiveItemBinding2((ConstraintLayout) rootView, conLayout, imgOnline,
          imgProfile, imgProfile2, imgVipRank, linearBg, linearImg, tvName, viewStatus);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the root's
    // resources, in which case that exception is thrown instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
