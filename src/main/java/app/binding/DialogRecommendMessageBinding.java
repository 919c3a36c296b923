/*
 * Binds the recommend-message dialog layout: a ConstraintLayout root with cancel and confirm
 * TextViews, a CardView, a confirm LinearLayout, five EditText fields and a title TextView. The
 * inflate overloads build the view tree and delegate to bind. bind resolves the ten children one
 * after another in a fixed order and constructs the binding only once every one is present.
 * Callers then reach each view through the final public fields instead of repeating id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogRecommendMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final EditText setText1;

  @NonNull
  public final EditText setText2;

  @NonNull
  public final EditText setText3;

  @NonNull
  public final EditText setText4;

  @NonNull
  public final EditText setText5;

  @NonNull
  public final TextView textTitle;

  public DialogRecommendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull CardView cardView3,
      @NonNull LinearLayout layoutConfirm, @NonNull EditText setText1, @NonNull EditText setText2,
      @NonNull EditText setText3, @NonNull EditText setText4, @NonNull EditText setText5,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardView3 = cardView3;
    this.layoutConfirm = layoutConfirm;
    this.setText1 = setText1;
    this.setText2 = setText2;
    this.setText3 = setText3;
    this.setText4 = setText4;
    this.setText5 = setText5;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recommend_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in the order btnCancel, btnConfirm, cardView3, layout_confirm, setText1 to
    // setText5, then textTitle. If several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // The resource entry is layout_confirm with an underscore, while the field is layoutConfirm;
      // errors show the entry name.
      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      // setText1 through setText5 are five separate ids, and each is checked on its own. Removing
      // any one of them from the layout makes the whole bind throw.
      id = R.id.setText1;
      EditText setText1 = ViewBindings.findChildViewById(rootView, id);
      if (setText1 == null) {
        break missingId;
      }

      id = R.id.setText2;
      EditText setText2 = ViewBindings.findChildViewById(rootView, id);
      if (setText2 == null) {
        break missingId;
      }

      id = R.id.setText3;
      EditText setText3 = ViewBindings.findChildViewById(rootView, id);
      if (setText3 == null) {
        break missingId;
      }

      id = R.id.setText4;
      EditText setText4 = ViewBindings.findChildViewById(rootView, id);
      if (setText4 == null) {
        break missingId;
      }

      id = R.id.setText5;
      EditText setText5 = ViewBindings.findChildViewById(rootView, id);
      if (setText5 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogRecommendMessageBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          cardView3, layoutConfirm, setText1, setText2, setText3, setText4, setText5, textTitle);
    }
    // id still holds the last id tried, which is the one that came back null. getResourceName
    // turns it into a readable package:type/entry name; a missing setText3, for example, gives a
    // message ending in id/setText3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
