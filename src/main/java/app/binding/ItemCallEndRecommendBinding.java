/*
 * Holds typed references into the item_call_end_recommend layout, whose FrameLayout root contains
 * image views, a media3 PlayerView, a progress bar, a scrim view, a tag container and several text
 * views. inflate creates the tree and hands the root to bind. bind resolves fifteen children in a
 * fixed order and constructs the binding only when every one exists; otherwise it throws, naming
 * the first absent id.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemCallEndRecommendBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the neighbouring bindings, this root must be a
   * FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutTags;

  /**
   * playerAvatar comes from androidx.media3.ui, so the layout must declare that PlayerView class
   * for the cast in bind to succeed.
   */
  @NonNull
  public final PlayerView playerAvatar;

  @NonNull
  public final ProgressBar progressClip;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as plain View, so any view class under viewClipScrim satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewClipScrim;

  /**
   * Performs no validation: the sixteen arguments are stored as given, so any caller other than
   * bind must supply non-null views that match the layout.
   */
  public ItemCallEndRecommendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMute,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivStatus,
      @NonNull FrameLayout layoutAvatar, @NonNull LinearLayout layoutTags,
      @NonNull PlayerView playerAvatar, @NonNull ProgressBar progressClip,
      @NonNull TextView tvAge, @NonNull TextView tvDesc, @NonNull TextView tvFollow,
      @NonNull TextView tvInitial, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus, @NonNull View viewClipScrim) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.ivAvatar = ivAvatar;
    this.ivStatus = ivStatus;
    this.layoutAvatar = layoutAvatar;
    this.layoutTags = layoutTags;
    this.playerAvatar = playerAvatar;
    this.progressClip = progressClip;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvInitial = tvInitial;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.viewClipScrim = viewClipScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallEndRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the FrameLayout root that bind casts; attaching to
    // parent follows separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_end_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemCallEndRecommendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btnMute;
      ImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // layoutAvatar is a FrameLayout found among the descendants, distinct from the root although
      // both share the type.
      id = R.id.layoutAvatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      // A child with id playerAvatar that is not a PlayerView fails with a ClassCastException at
      // this assignment, before the null check is reached.
      id = R.id.playerAvatar;
      PlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.progressClip;
      ProgressBar progressClip = ViewBindings.findChildViewById(rootView, id);
      if (progressClip == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewClipScrim;
      View viewClipScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewClipScrim == null) {
        break missingId;
      }

      // After the fifteen lookups the root cast is the last requirement; a layout whose top
      // element is not a FrameLayout fails here.
      return new ItemCallEndRecommendBinding((FrameLayout) rootView, btnMute, ivAvatar, ivStatus,
          layoutAvatar, layoutTags, playerAvatar, progressClip, tvAge, tvDesc, tvFollow, tvInitial,
          tvName, tvPrice, tvStatus, viewClipScrim);
    }
    // If progressClip and tvName were both absent, for example, the break at progressClip leaves
    // id set to it, so only progressClip is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
