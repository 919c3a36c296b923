/*
 * Gives typed access to the child views of the series bottom-sheet layout, so callers need no ID
 * lookups of their own. Both inflate methods end in bind, and callers can also pass an already
 * inflated tree to bind directly. bind finds each required child under the root and passes them
 * all to the constructor. Every field is final and set once, so an instance stays tied to the
 * single view tree it was built from. If any child is missing, bind throws instead of returning a
 * partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telteto.vgame.R;

/**
 * Every public field is non-null once an instance exists through bind, because the constructor is
 * only called after every lookup has succeeded.
 */
public final class BottomSheetSeriesBinding implements ViewBinding {
  /**
   * Top of the inflated tree and parent of every other field; bind casts the passed view to
   * FrameLayout only after all child lookups, so a wrong root type surfaces as ClassCastException
   * only when no child is missing.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout clChildOfCoordinatorLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout linearCaption;

  @NonNull
  public final LinearLayout linearImageName;

  @NonNull
  public final LinearLayout linearOnState;

  @NonNull
  public final LinearLayout llBtnWatchMoreVdo;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView rvTabEpSet;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvCaptionBottom;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout viewDetail;

  @NonNull
  public final ViewPager2 viewPagerListEp;

  @NonNull
  public final LinearLayout viewPlayPlus;

  /**
   * Only stores references and checks nothing, so a direct caller must make sure all views come
   * from the same tree; bind meets this by finding every view under one root.
   */
  public BottomSheetSeriesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clChildOfCoordinatorLayout, @NonNull ImageView imgClose,
      @NonNull ImageView imgLogo, @NonNull LinearLayout linearCaption,
      @NonNull LinearLayout linearImageName, @NonNull LinearLayout linearOnState,
      @NonNull LinearLayout llBtnWatchMoreVdo, @NonNull LinearLayout llStatus,
      @NonNull RecyclerView rvTabEpSet, @NonNull RecyclerView rvTag, @NonNull TextView tvCaption,
      @NonNull TextView tvCaptionBottom, @NonNull TextView tvLeft, @NonNull TextView tvMore,
      @NonNull TextView tvRight, @NonNull TextView tvStatus, @NonNull LinearLayout viewDetail,
      @NonNull ViewPager2 viewPagerListEp, @NonNull LinearLayout viewPlayPlus) {
    this.rootView = rootView;
    this.clChildOfCoordinatorLayout = clChildOfCoordinatorLayout;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.linearCaption = linearCaption;
    this.linearImageName = linearImageName;
    this.linearOnState = linearOnState;
    this.llBtnWatchMoreVdo = llBtnWatchMoreVdo;
    this.llStatus = llStatus;
    this.rvTabEpSet = rvTabEpSet;
    this.rvTag = rvTag;
    this.tvCaption = tvCaption;
    this.tvCaptionBottom = tvCaptionBottom;
    this.tvLeft = tvLeft;
    this.tvMore = tvMore;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
    this.viewDetail = viewDetail;
    this.viewPagerListEp = viewPagerListEp;
    this.viewPlayPlus = viewPlayPlus;
  }

  /**
   * Returns the root typed as FrameLayout rather than plain View, so callers can use
   * layout-specific methods on it without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gets no parent LayoutParams for the root, so its layout_*
   * attributes are not applied and the view is returned unattached.
   */
  @NonNull
  public static BottomSheetSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is still passed to the inflater so the root receives matching
   * LayoutParams.
   */
  @NonNull
  public static BottomSheetSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make the inflater return the
    // parent instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.custom_layout_bottom_sheet_series, parent, false);
    // An attachToParent value of true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches with ViewBindings.findChildViewById, which looks only at descendants of rootView and
   * not at rootView itself. Lookups run in a fixed order, and the first one that returns null ends
   * the search.
   */
  @NonNull
  public static BottomSheetSeriesBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a break leaves the block it still holds the ID that was
    // not found.
    int id;
    missingId: {
      id = R.id.clChildOfCoordinatorLayout;
      LinearLayout clChildOfCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (clChildOfCoordinatorLayout == null) {
        // For example, if clChildOfCoordinatorLayout is absent, control jumps straight to the
        // throw with id equal to R.id.clChildOfCoordinatorLayout, and none of the later lookups
        // run.
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.linearCaption;
      LinearLayout linearCaption = ViewBindings.findChildViewById(rootView, id);
      if (linearCaption == null) {
        break missingId;
      }

      id = R.id.linearImageName;
      LinearLayout linearImageName = ViewBindings.findChildViewById(rootView, id);
      if (linearImageName == null) {
        break missingId;
      }

      id = R.id.linearOnState;
      LinearLayout linearOnState = ViewBindings.findChildViewById(rootView, id);
      if (linearOnState == null) {
        break missingId;
      }

      id = R.id.llBtnWatchMoreVdo;
      LinearLayout llBtnWatchMoreVdo = ViewBindings.findChildViewById(rootView, id);
      if (llBtnWatchMoreVdo == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rvTabEpSet;
      RecyclerView rvTabEpSet = ViewBindings.findChildViewById(rootView, id);
      if (rvTabEpSet == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvCaptionBottom;
      TextView tvCaptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionBottom == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      LinearLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      id = R.id.viewPagerListEp;
      ViewPager2 viewPagerListEp = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerListEp == null) {
        break missingId;
      }

      id = R.id.viewPlayPlus;
      LinearLayout viewPlayPlus = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayPlus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; any break skips this return.
      return new BottomSheetSeriesBinding((FrameLayout) rootView, clChildOfCoordinatorLayout,
          imgClose, imgLogo, linearCaption, linearImageName, linearOnState, llBtnWatchMoreVdo,
          llStatus, rvTabEpSet, rvTag, tvCaption, tvCaptionBottom, tvLeft, tvMore, tvRight, tvStatus,
          viewDetail, viewPagerListEp, viewPlayPlus);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a full resource name
    // of the form package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind. The exception is
    // unchecked, so callers are not forced by the compiler to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
