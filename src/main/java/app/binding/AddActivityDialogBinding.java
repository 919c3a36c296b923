/*
 * Inflates the dialog_add_new_activity layout and binds it into an object whose final fields hold
 * each required child view, so callers reach them without repeated id lookups. inflate builds the
 * view tree, attaches it only on request, and passes the root to bind. bind finds every child by
 * id in a fixed order and builds the nested banner binding through NativeBannerBinding. Only then
 * does it call the constructor. If a child is absent, bind stops at the first one and throws a
 * NullPointerException naming its resource, so a built binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class AddActivityDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NativeBannerBinding bannerNative;

  @NonNull
  public final FrameLayout flBtnGameLiveParent;

  @NonNull
  public final FrameLayout flBtnPlayPlayParent;

  @NonNull
  public final FrameLayout flBtnSoundLiveParent;

  @NonNull
  public final ConstraintLayout frameMain;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivBtnGameLive;

  @NonNull
  public final ImageView ivBtnLive;

  @NonNull
  public final ImageView ivBtnPlayplay;

  @NonNull
  public final ImageView ivBtnSoundLive;

  @NonNull
  public final ImageView ivBtnTimeline;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final LinearLayout llBtnGameLive;

  @NonNull
  public final LinearLayout llBtnLive;

  @NonNull
  public final LinearLayout llBtnPlayPlay;

  @NonNull
  public final LinearLayout llBtnSoundLive;

  @NonNull
  public final LinearLayout llBtnTimeline;

  /**
   * Takes views that bind has already looked up. The arguments are positional and many share a
   * type, so the order here, in the fields and in bind's final call must agree; a swapped pair of
   * ImageView or LinearLayout arguments still compiles but fills the wrong fields.
   */
  public AddActivityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeBannerBinding bannerNative, @NonNull FrameLayout flBtnGameLiveParent,
      @NonNull FrameLayout flBtnPlayPlayParent, @NonNull FrameLayout flBtnSoundLiveParent,
      @NonNull ConstraintLayout frameMain, @NonNull ImageView imgClose,
      @NonNull ImageView ivBtnGameLive, @NonNull ImageView ivBtnLive,
      @NonNull ImageView ivBtnPlayplay, @NonNull ImageView ivBtnSoundLive,
      @NonNull ImageView ivBtnTimeline, @NonNull LinearLayout linearLayout20,
      @NonNull LinearLayout llBtnGameLive, @NonNull LinearLayout llBtnLive,
      @NonNull LinearLayout llBtnPlayPlay, @NonNull LinearLayout llBtnSoundLive,
      @NonNull LinearLayout llBtnTimeline) {
    this.rootView = rootView;
    this.bannerNative = bannerNative;
    this.flBtnGameLiveParent = flBtnGameLiveParent;
    this.flBtnPlayPlayParent = flBtnPlayPlayParent;
    this.flBtnSoundLiveParent = flBtnSoundLiveParent;
    this.frameMain = frameMain;
    this.imgClose = imgClose;
    this.ivBtnGameLive = ivBtnGameLive;
    this.ivBtnLive = ivBtnLive;
    this.ivBtnPlayplay = ivBtnPlayplay;
    this.ivBtnSoundLive = ivBtnSoundLive;
    this.ivBtnTimeline = ivBtnTimeline;
    this.linearLayout20 = linearLayout20;
    this.llBtnGameLive = llBtnGameLive;
    this.llBtnLive = llBtnLive;
    this.llBtnPlayPlay = llBtnPlayPlay;
    this.llBtnSoundLive = llBtnSoundLive;
    this.llBtnTimeline = llBtnTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument form, so every caller passes a parent, possibly null,
   * and a flag.
   */
  @NonNull
  public static AddActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters, but returns the layout's
    // own root instead of parent; attaching, if asked, is done by the next lines.
    View root = inflater.inflate(R.layout.dialog_add_new_activity, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static AddActivityDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out to the throw after it and skips the
    // constructor, while full success returns from inside the block.
    missingId: {
      id = R.id.bannerNative;
      View bannerNative = ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, ahead of the remaining sixteen
      // lookups.
      NativeBannerBinding binding_bannerNative = NativeBannerBinding.bind(bannerNative);

      id = R.id.flBtnGameLiveParent;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment. A
      // view with this id but of another class throws ClassCastException here, not the
      // missing-view exception.
      FrameLayout flBtnGameLiveParent = ViewBindings.findChildViewById(rootView, id);
      if (flBtnGameLiveParent == null) {
        break missingId;
      }

      id = R.id.flBtnPlayPlayParent;
      FrameLayout flBtnPlayPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (flBtnPlayPlayParent == null) {
        break missingId;
      }

      id = R.id.flBtnSoundLiveParent;
      FrameLayout flBtnSoundLiveParent = ViewBindings.findChildViewById(rootView, id);
      if (flBtnSoundLiveParent == null) {
        break missingId;
      }

      id = R.id.frameMain;
      ConstraintLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivBtnGameLive;
      ImageView ivBtnGameLive = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGameLive == null) {
        break missingId;
      }

      id = R.id.ivBtnLive;
      ImageView ivBtnLive = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLive == null) {
        break missingId;
      }

      id = R.id.ivBtnPlayplay;
      ImageView ivBtnPlayplay = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPlayplay == null) {
        break missingId;
      }

      id = R.id.ivBtnSoundLive;
      ImageView ivBtnSoundLive = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSoundLive == null) {
        break missingId;
      }

      id = R.id.ivBtnTimeline;
      ImageView ivBtnTimeline = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnTimeline == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.llBtnGameLive;
      LinearLayout llBtnGameLive = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGameLive == null) {
        break missingId;
      }

      id = R.id.llBtnLive;
      LinearLayout llBtnLive = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLive == null) {
        break missingId;
      }

      id = R.id.llBtnPlayPlay;
      LinearLayout llBtnPlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBtnPlayPlay == null) {
        break missingId;
      }

      id = R.id.llBtnSoundLive;
      LinearLayout llBtnSoundLive = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSoundLive == null) {
        break missingId;
      }

      id = R.id.llBtnTimeline;
      LinearLayout llBtnTimeline = ViewBindings.findChildViewById(rootView, id);
      if (llBtnTimeline == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found; the root cast is the last step.
      return new AddActivityDialogBinding((ConstraintLayout) rootView, binding_bannerNative,
          flBtnGameLiveParent, flBtnPlayPlayParent, flBtnSoundLiveParent, frameMain, imgClose,
          ivBtnGameLive, ivBtnLive, ivBtnPlayplay, ivBtnSoundLive, ivBtnTimeline, linearLayout20,
          llBtnGameLive, llBtnLive, llBtnPlayPlay, llBtnSoundLive, llBtnTimeline);
    }
    // Reached only through a break, so id holds the first lookup that came back null. For example,
    // if frameMain is absent, id is R.id.frameMain and the image and linear-layout lookups after
    // it never run. getResourceName turns that id into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
