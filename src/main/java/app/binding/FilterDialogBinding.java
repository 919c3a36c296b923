/*
 * Wraps an already inflated filter dialog tree. Only bind is offered, so the caller inflates the
 * layout and passes its root. bind runs fifteen lookups in a fixed order: two buttons, six radio
 * buttons for age and "all", two SegmentedGroup containers, two more radio buttons and three text
 * views. The first null result ends the search with a NullPointerException naming that id. The
 * root must be a LinearLayout, and it is stored twice: once as the private root and once as
 * containerFilterTest.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telteto.vgame.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterDialogBinding implements ViewBinding {
  /**
   * Holds the same object as containerFilterTest, so getRoot and that field give the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  /**
   * Not a separate child but the root itself, assigned in bind without any lookup. Changes made
   * through this field and through getRoot affect one view.
   */
  @NonNull
  public final LinearLayout containerFilterTest;

  @NonNull
  public final RadioButton radioAge1;

  @NonNull
  public final RadioButton radioAge2;

  @NonNull
  public final RadioButton radioAge3;

  @NonNull
  public final RadioButton radioAge4;

  @NonNull
  public final RadioButton radioAgeAll;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final SegmentedGroup radioGroupAge;

  /**
   * Like radioGroupAge, this is cast to SegmentedGroup from the segmented library. Any other view
   * class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final SegmentedGroup radioGroupSex;

  @NonNull
  public final RadioButton radioMan;

  @NonNull
  public final RadioButton radioWomen;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull LinearLayout containerFilterTest,
      @NonNull RadioButton radioAge1, @NonNull RadioButton radioAge2,
      @NonNull RadioButton radioAge3, @NonNull RadioButton radioAge4,
      @NonNull RadioButton radioAgeAll, @NonNull RadioButton radioAll,
      @NonNull SegmentedGroup radioGroupAge, @NonNull SegmentedGroup radioGroupSex,
      @NonNull RadioButton radioMan, @NonNull RadioButton radioWomen,
      @NonNull TextView textView13, @NonNull TextView textView3,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.containerFilterTest = containerFilterTest;
    this.radioAge1 = radioAge1;
    this.radioAge2 = radioAge2;
    this.radioAge3 = radioAge3;
    this.radioAge4 = radioAge4;
    this.radioAgeAll = radioAgeAll;
    this.radioAll = radioAll;
    this.radioGroupAge = radioGroupAge;
    this.radioGroupSex = radioGroupSex;
    this.radioMan = radioMan;
    this.radioWomen = radioWomen;
    this.textView13 = textView13;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that contains every listed id somewhere below it. A view with
   * one of these ids that sits only at the root does not count, because lookups skip the root.
   */
  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves this block with id still holding that child's id.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // No lookup is needed here, so this step cannot reach the missing-id path. It does cast the
      // root, so a root that is not a LinearLayout throws ClassCastException at this point, before
      // the remaining thirteen lookups run.
      LinearLayout containerFilterTest = (LinearLayout) rootView;

      id = R.id.radio_age_1;
      // Lookups search the whole subtree, so radio buttons nested inside the segmented groups are
      // still found.
      RadioButton radioAge1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge1 == null) {
        break missingId;
      }

      id = R.id.radio_age_2;
      RadioButton radioAge2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge2 == null) {
        break missingId;
      }

      id = R.id.radio_age_3;
      RadioButton radioAge3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge3 == null) {
        break missingId;
      }

      id = R.id.radio_age_4;
      RadioButton radioAge4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge4 == null) {
        break missingId;
      }

      id = R.id.radio_age_all;
      RadioButton radioAgeAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAgeAll == null) {
        break missingId;
      }

      id = R.id.radio_all;
      RadioButton radioAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAll == null) {
        break missingId;
      }

      id = R.id.radioGroupAge;
      // The group is looked up after the age buttons, so a layout missing both a button and its
      // group reports the button first.
      SegmentedGroup radioGroupAge = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAge == null) {
        break missingId;
      }

      id = R.id.radioGroupSex;
      SegmentedGroup radioGroupSex = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      id = R.id.radio_man;
      RadioButton radioMan = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radio_women;
      RadioButton radioWomen = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioWomen == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root appears twice in the argument
      // list, as the root and as containerFilterTest.
      return new FilterDialogBinding((LinearLayout) rootView, btnClose, btnSubmit,
          containerFilterTest, radioAge1, radioAge2, radioAge3, radioAge4, radioAgeAll, radioAll,
          radioGroupAge, radioGroupSex, radioMan, radioWomen, textView13, textView3, textView5);
    }
    // Reports the id of the first failed lookup, e.g. if radio_age_3 is missing, the message names
    // radio_age_3 even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
