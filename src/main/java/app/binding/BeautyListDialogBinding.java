package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.IndicatorSeekBar;

import m1.a_2;
import m1.b_2;

/**
 * Typed references to the views of the dialog_beauty_list layout, whose root is a RelativeLayout.
 * Instances come only from bind, after every lookup has succeeded.
 */
public final class BeautyListDialogBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBeautyOpen;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgShowOrigin;

  @NonNull
  public final FrameLayout layoutBeautyBlock;

  @NonNull
  public final LinearLayout layoutBeautyList;

  @NonNull
  public final FrameLayout layoutBeautyNone;

  /**
   * A ConstraintLayout found by id inside the RelativeLayout root. It is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutDialogBeauty;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ConstraintLayout popupSoundLive;

  /**
   * Bound from the sbFilter id. The view there must be an IndicatorSeekBar, since any other type
   * throws ClassCastException at the cast in bind.
   */
  @NonNull
  public final IndicatorSeekBar filterSeekBar;

  /**
   * A Material Components TabLayout. The layout must declare that class under tab_group for the
   * cast to succeed.
   */
  @NonNull
  public final TabLayout tabGroup;

  /**
   * An androidx ViewPager. A view of any other class under this id fails the cast in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that bind, which null-checks all thirteen lookups, is the only way to create an
   * instance.
   */
  private BeautyListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBeautyOpen, @NonNull ImageView imgRefresh,
      @NonNull ImageView imgShowOrigin, @NonNull FrameLayout layoutBeautyBlock,
      @NonNull LinearLayout layoutBeautyList, @NonNull FrameLayout layoutBeautyNone,
      @NonNull ConstraintLayout layoutDialogBeauty, @NonNull FrameLayout layoutFrame,
      @NonNull LinearLayout linearLayout12, @NonNull ConstraintLayout popupSoundLive,
      @NonNull IndicatorSeekBar filterSeekBar, @NonNull TabLayout tabGroup,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgBeautyOpen = imgBeautyOpen;
    this.imgRefresh = imgRefresh;
    this.imgShowOrigin = imgShowOrigin;
    this.layoutBeautyBlock = layoutBeautyBlock;
    this.layoutBeautyList = layoutBeautyList;
    this.layoutBeautyNone = layoutBeautyNone;
    this.layoutDialogBeauty = layoutDialogBeauty;
    this.layoutFrame = layoutFrame;
    this.linearLayout12 = linearLayout12;
    this.popupSoundLive = popupSoundLive;
    this.filterSeekBar = filterSeekBar;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout a() {
    return rootView;
  }

  @NonNull
  public static BeautyListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind always receives the layout's root. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_beauty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyListDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out with id naming that view. Lookups run in field order, so the
    // first missing view is the one reported. Wrong types throw ClassCastException at their cast
    // instead.
    missingId: {
      id = R.ViewIds.imgBeautyOpen;
      ImageView imgBeautyOpen = (ImageView) b_2.a(rootView, id);
      if (imgBeautyOpen == null) {
        break missingId;
      }

      id = R.ViewIds.imgRefresh;
      ImageView imgRefresh = (ImageView) b_2.a(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.imgShowOrigin;
      ImageView imgShowOrigin = (ImageView) b_2.a(rootView, id);
      if (imgShowOrigin == null) {
        break missingId;
      }

      id = R.ViewIds.layout_beauty_block;
      FrameLayout layoutBeautyBlock = (FrameLayout) b_2.a(rootView, id);
      if (layoutBeautyBlock == null) {
        break missingId;
      }

      id = R.ViewIds.layout_beauty_list;
      LinearLayout layoutBeautyList = (LinearLayout) b_2.a(rootView, id);
      if (layoutBeautyList == null) {
        break missingId;
      }

      id = R.ViewIds.layout_beauty_none;
      FrameLayout layoutBeautyNone = (FrameLayout) b_2.a(rootView, id);
      if (layoutBeautyNone == null) {
        break missingId;
      }

      id = R.ViewIds.layout_dialog_beauty;
      ConstraintLayout layoutDialogBeauty = (ConstraintLayout) b_2.a(rootView, id);
      if (layoutDialogBeauty == null) {
        break missingId;
      }

      id = R.ViewIds.layout_frame;
      FrameLayout layoutFrame = (FrameLayout) b_2.a(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.ViewIds.linearLayout12;
      LinearLayout linearLayout12 = (LinearLayout) b_2.a(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.ViewIds.popup_sound_live;
      ConstraintLayout popupSoundLive = (ConstraintLayout) b_2.a(rootView, id);
      if (popupSoundLive == null) {
        break missingId;
      }

      id = R.ViewIds.sbFilter;
      IndicatorSeekBar filterSeekBar = (IndicatorSeekBar) b_2.a(rootView, id);
      if (filterSeekBar == null) {
        break missingId;
      }

      id = R.ViewIds.tab_group;
      TabLayout tabGroup = (TabLayout) b_2.a(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) b_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws.
      return new BeautyListDialogBinding((RelativeLayout) rootView, imgBeautyOpen, imgRefresh,
          imgShowOrigin, layoutBeautyBlock, layoutBeautyList, layoutBeautyNone, layoutDialogBeauty,
          layoutFrame, linearLayout12, popupSoundLive, filterSeekBar, tabGroup, viewPager);
    }
    // getResourceName turns id into its full resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
