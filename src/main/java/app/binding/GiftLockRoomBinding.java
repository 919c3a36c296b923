/*
 * Binds the dialog_gift_lock_room layout, whose root is a RelativeLayout, to nine typed children:
 * two buttons, a numeric text field, a list container, a nested popup layout, a TabLayout, a
 * ViewPager and two text views. inflate builds the tree unattached, adds it to the parent if
 * asked, and calls bind. bind runs nine lookups in order and throws a NullPointerException naming
 * the first id it cannot find. Wiring the TabLayout to the ViewPager, and reading the field's
 * text, are left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftLockRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editTextNumberLockRoom;

  @NonNull
  public final LinearLayout layoutGiftList;

  /**
   * Found as a descendant, so it is a different RelativeLayout from the root even though both have
   * the same class.
   */
  @NonNull
  public final RelativeLayout popupGiftLock;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ViewPager viewPager;

  private GiftLockRoomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText editTextNumberLockRoom,
      @NonNull LinearLayout layoutGiftList, @NonNull RelativeLayout popupGiftLock,
      @NonNull TabLayout tabGroup, @NonNull TextView textView25,
      @NonNull TextView tvDescription, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editTextNumberLockRoom = editTextNumberLockRoom;
    this.layoutGiftList = layoutGiftList;
    this.popupGiftLock = popupGiftLock;
    this.tabGroup = tabGroup;
    this.textView25 = textView25;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLockRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_gift_lock_room, parent, false);
    // A true attachToParent requires a non-null parent. The root is appended as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLockRoomBinding bind(@NonNull View rootView) {
    // A missing child leaves this block with id still holding that child's id.
    int id;
    missingId: {
      // The first lookup sets id before any break, so the failure message below always has an id
      // to name.
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The fully qualified R here and the imported R used for btn_cancel are the same class, so
      // every id comes from one resource table.
      id = com.telteto.vgame.R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.editTextNumber_lock_room;
      // Typed as EditText. If the layout uses another view class for this id, the cast throws
      // ClassCastException instead of reporting it as missing.
      EditText editTextNumberLockRoom = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberLockRoom == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.layout_giftList;
      LinearLayout layoutGiftList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftList == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.popup_gift_lock;
      RelativeLayout popupGiftLock = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupGiftLock == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tab_group;
      // TabLayout comes from the Material Components library, and ViewPager from AndroidX.
      TabLayout tabGroup = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.textView25;
      TextView textView25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // fails at this step.
      return new GiftLockRoomBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          editTextNumberLockRoom, layoutGiftList, popupGiftLock, tabGroup, textView25, tvDescription,
          viewPager);
    }
    // Names the id of the first missing child, e.g. a missing viewPager yields the resource name
    // of viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
