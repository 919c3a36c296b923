/*
 * Exposes the layout_edit_time_call_dialog view tree as typed fields under a ConstraintLayout
 * root: two text views, four NumberPicker children named for start and end hours and minutes, a
 * LinearLayout and a SwitchButton. Only the three-argument inflate is offered, so every caller
 * chooses a parent and whether to attach. It forwards the inflated root to bind, which finds the
 * eight children one by one and builds the binding only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.shawnlin.numberpicker.NumberPicker;
import com.telteto.vgame.R;

public final class EditTimeCallDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView saveView;

  /**
   * The picker fields use the NumberPicker class from the imported library, not the platform
   * android.widget.NumberPicker, so their API follows that library.
   */
  @NonNull
  public final NumberPicker endHourPicker;

  @NonNull
  public final NumberPicker startHourPicker;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final NumberPicker endMinutePicker;

  @NonNull
  public final NumberPicker startMinutePicker;

  /**
   * Typed as the library SwitchButton, so any other switch class under switchBtnAllTime would fail
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchButton allDaySwitch;

  public EditTimeCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView saveView,
      @NonNull NumberPicker endHourPicker, @NonNull NumberPicker startHourPicker,
      @NonNull LinearLayout timeLayout, @NonNull NumberPicker endMinutePicker,
      @NonNull NumberPicker startMinutePicker, @NonNull SwitchButton allDaySwitch) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.saveView = saveView;
    this.endHourPicker = endHourPicker;
    this.startHourPicker = startHourPicker;
    this.timeLayout = timeLayout;
    this.endMinutePicker = endMinutePicker;
    this.startMinutePicker = startMinutePicker;
    this.allDaySwitch = allDaySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTimeCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens through the addView below when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_time_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTimeCallDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.btnSaveTime;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.hourEndTime;
      NumberPicker endHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (endHourPicker == null) {
        break missingId;
      }

      id = R.id.hourStartTime;
      NumberPicker startHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (startHourPicker == null) {
        break missingId;
      }

      id = R.id.linearMainTime;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.minuteEndTime;
      NumberPicker endMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (endMinutePicker == null) {
        break missingId;
      }

      id = R.id.minuteStartTime;
      NumberPicker startMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (startMinutePicker == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all eight ids resolved; every
      // earlier miss has already jumped out of the block.
      id = R.id.switchBtnAllTime;
      SwitchButton allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new EditTimeCallDialogBinding((ConstraintLayout) rootView, cancelView, saveView,
          endHourPicker, startHourPicker, timeLayout, endMinutePicker, startMinutePicker,
          allDaySwitch);
    }
    // Example: if minuteEndTime and switchBtnAllTime are both absent, the walk stops at
    // minuteEndTime, so only that name is reported and the switch is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
