/*
 * Gathers the views of the dialog_beauty_list layout into one object, so callers reach them
 * through typed final fields instead of repeated lookups. inflate builds the view tree and hands
 * it to bind. bind finds each child by id in a fixed order, then either passes every match to the
 * private constructor or throws, naming the first id that was absent. getRoot returns the
 * RelativeLayout that bind received, so a caller shows getRoot() and then works through the
 * fields, none of which change after construction.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeautyListDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, already typed as RelativeLayout; bind casts the view
   * it is given to this type, so a root of any other class fails with ClassCastException.
   */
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

  @NonNull
  public final ConstraintLayout layoutDialogBeauty;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ConstraintLayout popupSoundLive;

  /**
   * Filled from the view with id sbFilter, so unlike the other fields here its name does not
   * follow its id.
   */
  @NonNull
  public final IndicatorSeekBar filterSeekBar;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, directly or through inflate, which passes an
   * argument only after checking it is non-null.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root; attaching is left to addView and done only when asked, so bind receives the same root
    // either way.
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
    // Every failed lookup breaks to the shared error code below the block; reaching the return
    // inside means all thirteen views were found.
    missingId: {
      id = R.id.imgBeautyOpen;
      // If a view with this id exists but is of another class, this cast throws ClassCastException
      // rather than the missing-view error.
      ImageView imgBeautyOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBeautyOpen == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.imgShowOrigin;
      ImageView imgShowOrigin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShowOrigin == null) {
        break missingId;
      }

      id = R.id.layout_beauty_block;
      FrameLayout layoutBeautyBlock = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBeautyBlock == null) {
        break missingId;
      }

      id = R.id.layout_beauty_list;
      LinearLayout layoutBeautyList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBeautyList == null) {
        break missingId;
      }

      id = R.id.layout_beauty_none;
      FrameLayout layoutBeautyNone = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBeautyNone == null) {
        break missingId;
      }

      id = R.id.layout_dialog_beauty;
      ConstraintLayout layoutDialogBeauty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBeauty == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      FrameLayout layoutFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.popup_sound_live;
      ConstraintLayout popupSoundLive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupSoundLive == null) {
        break missingId;
      }

      id = R.id.sbFilter;
      IndicatorSeekBar filterSeekBar = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (filterSeekBar == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root type is reported
      // only when every child is present.
      return new BeautyListDialogBinding((RelativeLayout) rootView, imgBeautyOpen, imgRefresh,
          imgShowOrigin, layoutBeautyBlock, layoutBeautyList, layoutBeautyNone, layoutDialogBeauty,
          layoutFrame, linearLayout12, popupSoundLive, filterSeekBar, tabGroup, viewPager);
    }
    // Lookups stop at the first miss, so only that id is reported: with both imgRefresh and
    // viewPager absent, the message names imgRefresh. getResourceName gives the package:type/entry
    // form, here ending in id/imgRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
