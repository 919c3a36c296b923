/*
 * Gives typed access to the views of the R.layout.dialog_start_user_new layout: four text views, a
 * button, a card and three linear layouts under a ConstraintLayout root. inflate builds the layout
 * and hands it to bind. bind finds all nine children by id and throws if any is absent, and only
 * then does the private constructor store them. The fields are final, so each binding refers to
 * one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final Button btnOk;

  /**
   * Bound from the id cardView3, so the field name and the layout id differ; renaming that id in
   * the layout means changing the lookup in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  /**
   * Private, so every instance goes through bind and receives only views that were found.
   */
  private StartUserDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull Button btnOk, @NonNull CardView cardView, @NonNull LinearLayout llAge,
      @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale, @NonNull TextView title,
      @NonNull TextView tvBoy, @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.age = age;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.llAge = llAge;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.title = title;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent itself, so the returned binding's root is the
   * inflated view rather than the parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static StartUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_user_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in field order, and the first one that returns null breaks out of the
   * block with id set to that view's id. For example, a layout without ll_female passes the first
   * four checks, stops at R.id.ll_female, and the exception names that id.
   */
  @NonNull
  public static StartUserDialogBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBoy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of another type throws
      // ClassCastException.
      return new StartUserDialogBinding((ConstraintLayout) rootView, age, btnOk, cardView, llAge,
          llFemale, llMale, title, tvBoy, tvGirl);
    }
    // Reached only after a break; the message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
