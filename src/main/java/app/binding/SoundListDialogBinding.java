/*
 * Binds the dialog_sound_list layout: a RelativeLayout root with another RelativeLayout, a
 * ConstraintLayout, a LinearLayout, a Material TabLayout, a description TextView and a ViewPager
 * below it. The single inflate overload creates the tree and passes the root to bind. bind
 * resolves the six children by ID and returns the instance, or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundListDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout layoutDialogSound;

  @NonNull
  public final LinearLayout layoutGiftList;

  /**
   * A second RelativeLayout found by the ID popup_sound_live. Since the lookup searches only below
   * rootView, this is never the root object itself.
   */
  @NonNull
  public final RelativeLayout popupSoundLive;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TextView tvDescription;

  /**
   * This is the older androidx ViewPager, not ViewPager2, so it is driven by a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  public SoundListDialogBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout layoutDialogSound, @NonNull LinearLayout layoutGiftList,
      @NonNull RelativeLayout popupSoundLive, @NonNull TabLayout tabGroup,
      @NonNull TextView tvDescription, @NonNull ViewPager viewPager) {
    this.root = root;
    this.layoutDialogSound = layoutDialogSound;
    this.layoutGiftList = layoutGiftList;
    this.popupSoundLive = popupSoundLive;
    this.tabGroup = tabGroup;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoundListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the dialog root, not parent, is returned for bind. addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundListDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. For instance, if tab_group and viewPager are both missing, the
    // block stops at tab_group and only that ID is reported.
    missingId: {
      id = R.id.layout_dialog_sound;
      ConstraintLayout layoutDialogSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogSound == null) {
        break missingId;
      }

      id = R.id.layout_giftList;
      LinearLayout layoutGiftList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftList == null) {
        break missingId;
      }

      id = R.id.popup_sound_live;
      RelativeLayout popupSoundLive = ViewBindings.findChildViewById(rootView, id);
      if (popupSoundLive == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast happens only once all six children have
      // been found.
      return new SoundListDialogBinding((RelativeLayout) rootView, layoutDialogSound, layoutGiftList,
          popupSoundLive, tabGroup, tvDescription, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
