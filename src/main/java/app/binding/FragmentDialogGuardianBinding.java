/*
 * Wraps fragment_dialog_guardian as a view binding whose root is a RelativeLayout. bind resolves
 * ten child views by id in order, and takes one more field, rootLayout, by casting the root itself
 * instead of searching for it. The first id not found is reported by name in a
 * NullPointerException, so every field of a returned binding is set. Only the three-argument
 * inflate is provided, so callers always state a parent, which may be null when attachToParent is
 * false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class FragmentDialogGuardianBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RadioButton btnDay;

  public final Button btnHelp;

  public final RadioButton btnWeek;

  public final CardView cardView4;

  public final FrameLayout frameLayout;

  public final RadioGroup groupBtn;

  /**
   * Bound from R.id.imageView21; a failure message names that id, not this field.
   */
  public final ImageView imageView;

  public final RelativeLayout rootLayout;

  /**
   * Bound from R.id.textView22; a failure message names that id, not this field.
   */
  public final TextView textView;

  /**
   * Bound from R.id.view as a plain View, so any view type with that id is accepted; a failure
   * message names view, not divider.
   */
  public final View divider;

  public final FrameLayout viewFrameLayout;

  public FragmentDialogGuardianBinding(RelativeLayout rootView, RadioButton btnDay, Button btnHelp,
      RadioButton btnWeek, CardView cardView4, FrameLayout frameLayout, RadioGroup groupBtn,
      ImageView imageView, RelativeLayout rootLayout, TextView textView, View divider,
      FrameLayout viewFrameLayout) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnHelp = btnHelp;
    this.btnWeek = btnWeek;
    this.cardView4 = cardView4;
    this.frameLayout = frameLayout;
    this.groupBtn = groupBtn;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.divider = divider;
    this.viewFrameLayout = viewFrameLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToParent true fails at addView; with false, the root is
   * inflated without parent layout parameters.
   */
  public static FragmentDialogGuardianBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDialogGuardianBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnDay;
      RadioButton btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      RadioButton btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.groupBtn;
      RadioGroup groupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it and rootView are the same object. The cast happens
      // between lookups: a root that is not a RelativeLayout throws ClassCastException here,
      // before textView22, view and viewFrameLayout are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textView22;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The field is named divider but the id is view; renaming either side requires keeping this
      // lookup in step.
      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewFrameLayout;
      FrameLayout viewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewFrameLayout == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same reference, so changes through either field
      // affect one view.
      return new FragmentDialogGuardianBinding((RelativeLayout) rootView, btnDay, btnHelp, btnWeek,
          cardView4, frameLayout, groupBtn, imageView, rootLayout, textView, divider,
          viewFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
