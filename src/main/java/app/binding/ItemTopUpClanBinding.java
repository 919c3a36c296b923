/*
 * Wraps item_top_up_clan as a view binding. inflate creates the tree and bind looks up five child
 * views by id in a fixed order, keeping them with the ConstraintLayout root. The first id not
 * found ends the search and is named in a NullPointerException, so a returned binding has no null
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemTopUpClanBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout linearTop;

  public final RadioButton radioTopUpList;

  public final TextView tvLineTopUp;

  public final TextView tvNameTopUp;

  public final View viewIndicator;

  public ItemTopUpClanBinding(ConstraintLayout rootView, LinearLayout linearTop,
      RadioButton radioTopUpList, TextView tvLineTopUp, TextView tvNameTopUp, View viewIndicator) {
    this.rootView = rootView;
    this.linearTop = linearTop;
    this.radioTopUpList = radioTopUpList;
    this.tvLineTopUp = tvLineTopUp;
    this.tvNameTopUp = tvNameTopUp;
    this.viewIndicator = viewIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate offered takes a parent; passing it while keeping attachToRoot false lets the
   * root take layout parameters from that parent without being added unless attachToParent is
   * true.
   */
  public static ItemTopUpClanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_up_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopUpClanBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.radioTopUpList;
      RadioButton radioTopUpList = ViewBindings.findChildViewById(rootView, id);
      if (radioTopUpList == null) {
        break missingId;
      }

      id = R.id.tvLineTopUp;
      TextView tvLineTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTopUp == null) {
        break missingId;
      }

      id = R.id.tvNameTopUp;
      TextView tvNameTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTopUp == null) {
        break missingId;
      }

      // Bound as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a root of
      // another type fails with ClassCastException, not the missing-view message.
      return new ItemTopUpClanBinding((ConstraintLayout) rootView, linearTop, radioTopUpList,
          tvLineTopUp, tvNameTopUp, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
