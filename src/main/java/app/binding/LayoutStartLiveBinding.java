/*
 * Gives typed access to the views of the layout_start_live layout, including a FaceUnityView, two
 * RecyclerViews and an EditText. inflate builds the tree and passes the root to bind, which
 * requires seventeen children by id in a fixed order. bind throws naming the first one missing.
 * Two further views, progressGame and touchOverlay, are optional: the constructor, not bind, looks
 * them up and stores null when they are absent. The root ConstraintLayout appears both as rootView
 * and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView;

public final class LayoutStartLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLive;

  /**
   * Set by bind to the root itself, so it is the same ConstraintLayout as rootView and not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout dummyFrame;

  @NonNull
  public final EditText editTopic;

  @NonNull
  public final FaceUnityView faceunityControl;

  @NonNull
  public final FrameLayout frameFilter;

  @NonNull
  public final FrameLayout frameMenuLive;

  @NonNull
  public final FrameLayout framePinGamePanel;

  @NonNull
  public final ImageView imgClosePinGame;

  @NonNull
  public final LinearLayout linearContentMode;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final RadioButton rbContentMode;

  @NonNull
  public final RecyclerView rvMenuLive;

  @NonNull
  public final RecyclerView rvPinGame;

  @NonNull
  public final TextView tvPinGameNoData;

  @NonNull
  public final TextView tvPinGameTitle;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvTopicCount;

  public final View progressGame;

  /**
   * Optional in the same way as progressGame; null whenever the tree has no touchOverlay view.
   */
  public final View touchOverlay;

  /**
   * Two views are resolved here from rootView; every other reference is stored as passed, without
   * checks.
   */
  public LayoutStartLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLive,
      @NonNull ConstraintLayout container, @NonNull FrameLayout dummyFrame,
      @NonNull EditText editTopic, @NonNull FaceUnityView faceunityControl,
      @NonNull FrameLayout frameFilter, @NonNull FrameLayout frameMenuLive,
      @NonNull FrameLayout framePinGamePanel, @NonNull ImageView imgClosePinGame,
      @NonNull LinearLayout linearContentMode, @NonNull LinearLayout linearMain,
      @NonNull RadioButton rbContentMode, @NonNull RecyclerView rvMenuLive,
      @NonNull RecyclerView rvPinGame, @NonNull TextView tvPinGameNoData,
      @NonNull TextView tvPinGameTitle, @NonNull TextView tvSensitive,
      @NonNull TextView tvTopicCount) {
    this.rootView = rootView;
    // These two lookups run on every construction, including direct constructor calls, and a miss
    // yields null with no exception, unlike bind's required lookups.
    this.progressGame = ViewBindings.findChildViewById(rootView, R.id.progressGame);
    this.touchOverlay = ViewBindings.findChildViewById(rootView, R.id.touchOverlay);
    this.btnLive = btnLive;
    this.container = container;
    this.dummyFrame = dummyFrame;
    this.editTopic = editTopic;
    this.faceunityControl = faceunityControl;
    this.frameFilter = frameFilter;
    this.frameMenuLive = frameMenuLive;
    this.framePinGamePanel = framePinGamePanel;
    this.imgClosePinGame = imgClosePinGame;
    this.linearContentMode = linearContentMode;
    this.linearMain = linearMain;
    this.rbContentMode = rbContentMode;
    this.rvMenuLive = rvMenuLive;
    this.rvPinGame = rvPinGame;
    this.tvPinGameNoData = tvPinGameNoData;
    this.tvPinGameTitle = tvPinGameTitle;
    this.tvSensitive = tvSensitive;
    this.tvTopicCount = tvTopicCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is detached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_start_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartLiveBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // The return at the end is the only way out on success. If frameFilter and rvPinGame are both
    // absent, frameFilter is reported, because it is checked earlier.
    missingId: {
      id = R.id.btnLive;
      Button btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type throws ClassCastException here,
      // before the sixteen later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dummyFrame;
      FrameLayout dummyFrame = ViewBindings.findChildViewById(rootView, id);
      if (dummyFrame == null) {
        break missingId;
      }

      id = R.id.editTopic;
      EditText editTopic = ViewBindings.findChildViewById(rootView, id);
      if (editTopic == null) {
        break missingId;
      }

      // The view under faceunity_control must be a FaceUnityView; the generic lookup is cast to
      // the declared type on assignment, so a different view class there throws
      // ClassCastException.
      id = R.id.faceunity_control;
      FaceUnityView faceunityControl = ViewBindings.findChildViewById(rootView, id);
      if (faceunityControl == null) {
        break missingId;
      }

      id = R.id.frameFilter;
      FrameLayout frameFilter = ViewBindings.findChildViewById(rootView, id);
      if (frameFilter == null) {
        break missingId;
      }

      id = R.id.frameMenuLive;
      FrameLayout frameMenuLive = ViewBindings.findChildViewById(rootView, id);
      if (frameMenuLive == null) {
        break missingId;
      }

      id = R.id.framePinGamePanel;
      FrameLayout framePinGamePanel = ViewBindings.findChildViewById(rootView, id);
      if (framePinGamePanel == null) {
        break missingId;
      }

      id = R.id.imgClosePinGame;
      ImageView imgClosePinGame = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePinGame == null) {
        break missingId;
      }

      id = R.id.linearContentMode;
      LinearLayout linearContentMode = ViewBindings.findChildViewById(rootView, id);
      if (linearContentMode == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.rbContentMode;
      RadioButton rbContentMode = ViewBindings.findChildViewById(rootView, id);
      if (rbContentMode == null) {
        break missingId;
      }

      id = R.id.rvMenuLive;
      RecyclerView rvMenuLive = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuLive == null) {
        break missingId;
      }

      id = R.id.rvPinGame;
      RecyclerView rvPinGame = ViewBindings.findChildViewById(rootView, id);
      if (rvPinGame == null) {
        break missingId;
      }

      id = R.id.tvPinGameNoData;
      TextView tvPinGameNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvPinGameNoData == null) {
        break missingId;
      }

      id = R.id.tvPinGameTitle;
      TextView tvPinGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinGameTitle == null) {
        break missingId;
      }

      id = R.id.tvSensitive;
      TextView tvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitive == null) {
        break missingId;
      }

      id = R.id.tvTopicCount;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      // Reached only when all seventeen required lookups succeed; the constructor then adds its
      // own two optional lookups.
      return new LayoutStartLiveBinding((ConstraintLayout) rootView, btnLive, container, dummyFrame,
          editTopic, faceunityControl, frameFilter, frameMenuLive, framePinGamePanel,
          imgClosePinGame, linearContentMode, linearMain, rbContentMode, rvMenuLive, rvPinGame,
          tvPinGameNoData, tvPinGameTitle, tvSensitive, tvTopicCount);
    }
    // Expands the failed id to its resource name for the message; the optional views never lead
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
