/*
 * Binds the chapter layout's views to typed fields: inflate builds the view tree from
 * R.layout.chapter and hands its root to bind, which looks up each required child by id in a fixed
 * order. bind succeeds only when all nine children are found, and then wraps them with the root in
 * a new instance. The first missing id ends the lookup with a NullPointerException naming that
 * resource. The root must be a FrameLayout, since getRoot returns it as one.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final View controller;

  @NonNull
  public final ImageView stopAndResume;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ProgressBar adProgress;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ChapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBack,
      @NonNull View controller,
      @NonNull ImageView stopAndResume,
      @NonNull PlayerView videoPlayer,
      @NonNull ImageView imgPrevious,
      @NonNull ImageView imgNext,
      @NonNull RecyclerView rvChoice,
      @NonNull ProgressBar loadingIndicator,
      @NonNull ProgressBar adProgress) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.controller = controller;
    this.stopAndResume = stopAndResume;
    this.videoPlayer = videoPlayer;
    this.imgPrevious = imgPrevious;
    this.imgNext = imgNext;
    this.rvChoice = rvChoice;
    this.loadingIndicator = loadingIndicator;
    this.adProgress = adProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is asked for, so the parent still supplies layout params
    // and the root is then added by hand below.
    View root = inflater.inflate(R.layout.chapter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterBinding bind(@NonNull View rootView) {
    // Always holds the id looked up last, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and going straight to
    // the error below.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.controller;
      View controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.stopAndResume;
      ImageView stopAndResume = ViewBindings.findChildViewById(rootView, id);
      if (stopAndResume == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.rvChoice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.adProgress;
      ProgressBar adProgress = ViewBindings.findChildViewById(rootView, id);
      if (adProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a FrameLayout.
      return new ChapterBinding((FrameLayout) rootView, imgBack, controller, stopAndResume, videoPlayer, imgPrevious, imgNext, rvChoice,
          loadingIndicator, adProgress);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
