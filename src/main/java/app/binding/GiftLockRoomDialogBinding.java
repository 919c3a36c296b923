/*
 * Inflates the dialog_gift_lock_room layout and binds nine required child views under a
 * RelativeLayout root. These are two buttons, a number field, a gift-list container, an inner
 * relative layout, a tab row, two text views and a view pager. inflate builds the tree, attaches
 * it to parent only on request, and passes the root to bind. bind resolves the ids in order and
 * throws a NullPointerException naming the first missing one, so the constructor only ever
 * receives found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

public final class GiftLockRoomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editTextNumberLockRoom;

  @NonNull
  public final LinearLayout layoutGiftList;

  @NonNull
  public final RelativeLayout popupGiftLock;

  /**
   * Only looked up here; this class does not connect the tabs to viewPager, so any linking is up
   * to the caller.
   */
  @NonNull
  public final TabLayout tabGroup;

  /**
   * The field name does not follow its id: bind fills it from R.id.textView25, so an error for
   * this view names that resource, not titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Positional arguments with repeated types (two Buttons, two RelativeLayouts, two TextViews); a
   * swapped pair compiles, so keep this order matched to bind's call.
   */
  public GiftLockRoomDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText editTextNumberLockRoom,
      @NonNull LinearLayout layoutGiftList, @NonNull RelativeLayout popupGiftLock,
      @NonNull TabLayout tabGroup, @NonNull TextView titleText, @NonNull TextView tvDescription,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editTextNumberLockRoom = editTextNumberLockRoom;
    this.layoutGiftList = layoutGiftList;
    this.popupGiftLock = popupGiftLock;
    this.tabGroup = tabGroup;
    this.titleText = titleText;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload here; a caller without a parent passes null and false.
   */
  @NonNull
  public static GiftLockRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the layout's own root and the attach
    // below is the only one.
    View root = inflater.inflate(R.layout.dialog_gift_lock_room, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLockRoomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Snake_case ids map to camelCase fields (btn_cancel to btnCancel), so search the layout by
      // the id shown here, not the field name.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editTextNumber_lock_room;
      EditText editTextNumberLockRoom = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberLockRoom == null) {
        break missingId;
      }

      id = R.id.layout_giftList;
      LinearLayout layoutGiftList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftList == null) {
        break missingId;
      }

      id = R.id.popup_gift_lock;
      RelativeLayout popupGiftLock = ViewBindings.findChildViewById(rootView, id);
      if (popupGiftLock == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // The only lookup whose id and field name differ in more than letter case and underscores.
      id = R.id.textView25;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      // The root cast to RelativeLayout comes last and throws ClassCastException for any other
      // root type.
      return new GiftLockRoomDialogBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          editTextNumberLockRoom, layoutGiftList, popupGiftLock, tabGroup, titleText, tvDescription,
          viewPager);
    }
    // id is that of the first lookup that returned null. For example, with tab_group missing, the
    // buttons, field, list and popup were found, and the text and pager lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
