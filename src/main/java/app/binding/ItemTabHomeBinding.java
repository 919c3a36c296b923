/*
 * Binds item_tab_home, a LinearLayout holding a name TextView and an indicator view. inflate
 * builds and optionally attaches it, and bind fetches both by id or throws a NullPointerException
 * naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabHomeBinding implements ViewBinding {
  public final LinearLayout root;
  public final TextView tvName;
  public final View viewIndicator;

  public ItemTabHomeBinding(LinearLayout root, TextView tvName, View viewIndicator) {
    this.root = root;
    this.tvName = tvName;
    this.viewIndicator = viewIndicator;
  }

@Override
public LinearLayout getRoot() {
  return root;
}

/**
 * Only a three-argument form exists; attachToParent true needs a non-null parent, because addView
 * is called on it.
 */
public static ItemTabHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

public static ItemTabHomeBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      // Unlike tvName, this lookup has no cast: a view of any class under viewIndicator passes,
      // and only its absence fails.
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemTabHomeBinding((LinearLayout) rootView, tvName, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
