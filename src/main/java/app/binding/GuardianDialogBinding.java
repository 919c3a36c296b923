/*
 * Binds the guardian_dialog layout: a ConstraintLayout root with a RadioGroup, two RadioButtons, a
 * help Button and a LinearLayout. inflate builds the layout and bind verifies the five children
 * one after another, building the binding only when none is missing. Several fields are named
 * differently from the IDs used to find them, so the two must be matched by hand when the XML
 * changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class GuardianDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup tabGroup;

  /**
   * Found by the ID btn_help, so a missing view is reported under btn_help, not under this field's
   * name.
   */
  @NonNull
  public final Button helpButton;

  /**
   * Found by the ID layoutRankGuardian.
   */
  @NonNull
  public final LinearLayout rankGuardianLayout;

  @NonNull
  public final RadioButton weekButton;

  @NonNull
  public final RadioButton dayButton;

  private GuardianDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup tabGroup,
      @NonNull Button helpButton,
      @NonNull LinearLayout rankGuardianLayout,
      @NonNull RadioButton weekButton,
      @NonNull RadioButton dayButton) {
    this.rootView = rootView;
    this.tabGroup = tabGroup;
    this.helpButton = helpButton;
    this.rankGuardianLayout = rankGuardianLayout;
    this.weekButton = weekButton;
    this.dayButton = dayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guardian_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabGroup is checked before its buttons. The lookup searches the whole subtree under each
      // child of the root, so weekButton and dayButton are found even when nested inside the
      // RadioGroup.
      id = R.id.tabGroup;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.layoutRankGuardian;
      LinearLayout rankGuardianLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankGuardianLayout == null) {
        break missingId;
      }

      id = R.id.weekButton;
      RadioButton weekButton = ViewBindings.findChildViewById(rootView, id);
      if (weekButton == null) {
        break missingId;
      }

      id = R.id.dayButton;
      RadioButton dayButton = ViewBindings.findChildViewById(rootView, id);
      if (dayButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout whose root is another type passes
      // every ID check and then fails with ClassCastException.
      return new GuardianDialogBinding((ConstraintLayout) rootView, tabGroup, helpButton, rankGuardianLayout, weekButton, dayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
