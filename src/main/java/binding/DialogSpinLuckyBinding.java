/*
 * Binds the views of the dialog_spin_lucky layout to final fields so a dialog can reach each
 * widget without its own lookups. inflate builds the view tree from the layout and passes its root
 * to bind, which looks up each required id under that root in a fixed order and then calls the
 * private constructor with all of them; bind can also be called alone on a tree that is already
 * inflated. The fields are set once and never change, and the root must be a FrameLayout. Any
 * absent id stops binding with a NullPointerException that names it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import wheel.LuckyWheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * The constructor is private, so instances come only from bind or inflate; each one refers to the
 * single view tree it was bound to, and binding a new tree gives a new instance.
 */
public final class DialogSpinLuckyBinding implements ViewBinding {
  /**
   * Kept as FrameLayout because bind casts the given root to that type; reachable only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once by the constructor; none is null after bind returns,
   * since a missing id aborts binding before an instance exists.
   */
  @NonNull
  public final TextView btnConfirmReward;

  @NonNull
  public final ImageView btnSpin;

  @NonNull
  public final FrameLayout frameLayoutReward;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseInfo;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivEffectBackground;

  @NonNull
  public final ImageView ivEffectGem;

  @NonNull
  public final ImageView ivEffectLight;

  @NonNull
  public final ImageView ivExpandLog;

  @NonNull
  public final ImageView ivGachaBackground;

  @NonNull
  public final ImageView ivGachaLink;

  @NonNull
  public final ImageView ivGachaSound;

  @NonNull
  public final ImageView ivGachaTopUp;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivSpinGem;

  @NonNull
  public final ImageView ivTopUp;

  @NonNull
  public final ImageView ivWheelLink;

  @NonNull
  public final ImageView ivWheelSound;

  /**
   * The container fields' types must match the tags in the layout: a view with this id of another
   * class makes bind fail with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout layoutGacha;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutReward;

  @NonNull
  public final FrameLayout layoutSpin;

  @NonNull
  public final LinearLayout layoutSpinLog;

  @NonNull
  public final ConstraintLayout layoutWheel;

  /**
   * The layout must declare this id with the LuckyWheelView class from the wheel package for bind
   * to accept it.
   */
  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final ProgressBar progressSpin;

  /**
   * This class sets no adapter or layout manager on the four RecyclerViews; whatever the layout
   * itself does not provide must be set by the code using the binding.
   */
  @NonNull
  public final RecyclerView rvGacha;

  @NonNull
  public final RecyclerView rvGachaLog;

  @NonNull
  public final RecyclerView rvGachaReward;

  @NonNull
  public final RecyclerView rvWheelLog;

  @NonNull
  public final TextView tvGachaSpin;

  @NonNull
  public final TextView tvGachaTitle;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvTitleReward;

  @NonNull
  public final TextView tvWheelCoupon;

  @NonNull
  public final TextView tvWheelTitle;

  /**
   * Takes the 40 views in field order, already checked for null by bind; the body only copies
   * references and validates nothing.
   */
  private DialogSpinLuckyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirmReward, @NonNull ImageView btnSpin, @NonNull FrameLayout frameLayoutReward, @NonNull ImageView ivClose, @NonNull ImageView ivCloseInfo, @NonNull ImageView ivEffect, @NonNull ImageView ivEffectBackground, @NonNull ImageView ivEffectGem, @NonNull ImageView ivEffectLight, @NonNull ImageView ivExpandLog, @NonNull ImageView ivGachaBackground, @NonNull ImageView ivGachaLink, @NonNull ImageView ivGachaSound, @NonNull ImageView ivGachaTopUp, @NonNull ImageView ivInfo, @NonNull ImageView ivReward, @NonNull ImageView ivSpinGem, @NonNull ImageView ivTopUp, @NonNull ImageView ivWheelLink, @NonNull ImageView ivWheelSound, @NonNull ConstraintLayout layoutGacha, @NonNull ConstraintLayout layoutInfo, @NonNull FrameLayout layoutLoading, @NonNull ConstraintLayout layoutReward, @NonNull FrameLayout layoutSpin, @NonNull LinearLayout layoutSpinLog, @NonNull ConstraintLayout layoutWheel, @NonNull LuckyWheelView luckyWheel, @NonNull ProgressBar progressSpin, @NonNull RecyclerView rvGacha, @NonNull RecyclerView rvGachaLog, @NonNull RecyclerView rvGachaReward, @NonNull RecyclerView rvWheelLog, @NonNull TextView tvGachaSpin, @NonNull TextView tvGachaTitle, @NonNull TextView tvReward, @NonNull TextView tvRewardName, @NonNull TextView tvTitleReward, @NonNull TextView tvWheelCoupon, @NonNull TextView tvWheelTitle) {
    this.rootView = rootView;
    this.btnConfirmReward = btnConfirmReward;
    this.btnSpin = btnSpin;
    this.frameLayoutReward = frameLayoutReward;
    this.ivClose = ivClose;
    this.ivCloseInfo = ivCloseInfo;
    this.ivEffect = ivEffect;
    this.ivEffectBackground = ivEffectBackground;
    this.ivEffectGem = ivEffectGem;
    this.ivEffectLight = ivEffectLight;
    this.ivExpandLog = ivExpandLog;
    this.ivGachaBackground = ivGachaBackground;
    this.ivGachaLink = ivGachaLink;
    this.ivGachaSound = ivGachaSound;
    this.ivGachaTopUp = ivGachaTopUp;
    this.ivInfo = ivInfo;
    this.ivReward = ivReward;
    this.ivSpinGem = ivSpinGem;
    this.ivTopUp = ivTopUp;
    this.ivWheelLink = ivWheelLink;
    this.ivWheelSound = ivWheelSound;
    this.layoutGacha = layoutGacha;
    this.layoutInfo = layoutInfo;
    this.layoutLoading = layoutLoading;
    this.layoutReward = layoutReward;
    this.layoutSpin = layoutSpin;
    this.layoutSpinLog = layoutSpinLog;
    this.layoutWheel = layoutWheel;
    this.luckyWheel = luckyWheel;
    this.progressSpin = progressSpin;
    this.rvGacha = rvGacha;
    this.rvGachaLog = rvGachaLog;
    this.rvGachaReward = rvGachaReward;
    this.rvWheelLog = rvWheelLog;
    this.tvGachaSpin = tvGachaSpin;
    this.tvGachaTitle = tvGachaTitle;
    this.tvReward = tvReward;
    this.tvRewardName = tvRewardName;
    this.tvTitleReward = tvTitleReward;
    this.tvWheelCoupon = tvWheelCoupon;
    this.tvWheelTitle = tvWheelTitle;
  }

  /**
   * The ViewBinding root; the narrowed FrameLayout return type lets a caller pass it to
   * setContentView or add it to a container without a cast, and every call returns the same
   * instance.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_width and layout_height have no parent to
   * build layout params from and are ignored until the view is added somewhere.
   */
  @NonNull
  public static DialogSpinLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from its XML attributes
   * even when not attaching; attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogSpinLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view as the layout root,
    // which bind requires; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_spin_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached.
    return bind(root);
  }

  /**
   * Looks the 40 ids up in a fixed order and builds the binding only when all are present.
   * rootView must be the root of a tree with these ids, such as one inflated from
   * dialog_spin_lucky.
   */
  @NonNull
  public static DialogSpinLuckyBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the missing view for the error message.
    int id;
    // Labelled block: break missingId jumps past the return to the throw below; the block can only
    // be left by a break or by the return.
    missingId: {
      // findChildViewById searches only the descendants of rootView, skipping rootView itself, so
      // an id set on the root would count as missing.
      id = R.id.btnConfirmReward;
      // The generic result takes the declared type on assignment; a view with this id but another
      // class throws ClassCastException here.
      TextView btnConfirmReward = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmReward == null) {
        break missingId;
      }

      id = R.id.btnSpin;
      ImageView btnSpin = ViewBindings.findChildViewById(rootView, id);
      if (btnSpin == null) {
        break missingId;
      }

      id = R.id.frameLayoutReward;
      FrameLayout frameLayoutReward = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReward == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseInfo;
      ImageView ivCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInfo == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first absent id, so if ivEffect and tvReward
      // were both missing, the message would name only ivEffect.
      id = R.id.ivEffect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ivEffectBackground;
      ImageView ivEffectBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectBackground == null) {
        break missingId;
      }

      id = R.id.ivEffectGem;
      ImageView ivEffectGem = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectGem == null) {
        break missingId;
      }

      id = R.id.ivEffectLight;
      ImageView ivEffectLight = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectLight == null) {
        break missingId;
      }

      id = R.id.ivExpandLog;
      ImageView ivExpandLog = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandLog == null) {
        break missingId;
      }

      id = R.id.ivGachaBackground;
      ImageView ivGachaBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivGachaBackground == null) {
        break missingId;
      }

      id = R.id.ivGachaLink;
      ImageView ivGachaLink = ViewBindings.findChildViewById(rootView, id);
      if (ivGachaLink == null) {
        break missingId;
      }

      id = R.id.ivGachaSound;
      ImageView ivGachaSound = ViewBindings.findChildViewById(rootView, id);
      if (ivGachaSound == null) {
        break missingId;
      }

      id = R.id.ivGachaTopUp;
      ImageView ivGachaTopUp = ViewBindings.findChildViewById(rootView, id);
      if (ivGachaTopUp == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivSpinGem;
      ImageView ivSpinGem = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinGem == null) {
        break missingId;
      }

      id = R.id.ivTopUp;
      ImageView ivTopUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUp == null) {
        break missingId;
      }

      id = R.id.ivWheelLink;
      ImageView ivWheelLink = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelLink == null) {
        break missingId;
      }

      id = R.id.ivWheelSound;
      ImageView ivWheelSound = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelSound == null) {
        break missingId;
      }

      id = R.id.layoutGacha;
      ConstraintLayout layoutGacha = ViewBindings.findChildViewById(rootView, id);
      if (layoutGacha == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      ConstraintLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layoutSpin;
      FrameLayout layoutSpin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpin == null) {
        break missingId;
      }

      id = R.id.layoutSpinLog;
      LinearLayout layoutSpinLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinLog == null) {
        break missingId;
      }

      id = R.id.layoutWheel;
      ConstraintLayout layoutWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutWheel == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.progressSpin;
      ProgressBar progressSpin = ViewBindings.findChildViewById(rootView, id);
      if (progressSpin == null) {
        break missingId;
      }

      // Each lookup walks the tree from the root, so binding once per inflated tree and reusing
      // the fields avoids repeating the 40 tree searches.
      id = R.id.rvGacha;
      RecyclerView rvGacha = ViewBindings.findChildViewById(rootView, id);
      if (rvGacha == null) {
        break missingId;
      }

      id = R.id.rvGachaLog;
      RecyclerView rvGachaLog = ViewBindings.findChildViewById(rootView, id);
      if (rvGachaLog == null) {
        break missingId;
      }

      id = R.id.rvGachaReward;
      RecyclerView rvGachaReward = ViewBindings.findChildViewById(rootView, id);
      if (rvGachaReward == null) {
        break missingId;
      }

      id = R.id.rvWheelLog;
      RecyclerView rvWheelLog = ViewBindings.findChildViewById(rootView, id);
      if (rvWheelLog == null) {
        break missingId;
      }

      id = R.id.tvGachaSpin;
      TextView tvGachaSpin = ViewBindings.findChildViewById(rootView, id);
      if (tvGachaSpin == null) {
        break missingId;
      }

      id = R.id.tvGachaTitle;
      TextView tvGachaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGachaTitle == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tvTitleReward;
      TextView tvTitleReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReward == null) {
        break missingId;
      }

      id = R.id.tvWheelCoupon;
      TextView tvWheelCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelCoupon == null) {
        break missingId;
      }

      id = R.id.tvWheelTitle;
      TextView tvWheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every id is found; a root of another class
      // throws ClassCastException here rather than the missing-view exception.
      return new DialogSpinLuckyBinding((FrameLayout) rootView, btnConfirmReward, btnSpin, frameLayoutReward, ivClose, ivCloseInfo, ivEffect, ivEffectBackground, ivEffectGem, ivEffectLight, ivExpandLog, ivGachaBackground, ivGachaLink, ivGachaSound, ivGachaTopUp, ivInfo, ivReward, ivSpinGem, ivTopUp, ivWheelLink, ivWheelSound, layoutGacha, layoutInfo, layoutLoading, layoutReward, layoutSpin, layoutSpinLog, layoutWheel, luckyWheel, progressSpin, rvGacha, rvGachaLog, rvGachaReward, rvWheelLog, tvGachaSpin, tvGachaTitle, tvReward, tvRewardName, tvTitleReward, tvWheelCoupon, tvWheelTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with id/
    // and the missing id, e.g. id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a caller catching this exception gets none of the
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
