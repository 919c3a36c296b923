/*
 * Holds the single tvTabTitle TextView of the item_product_tab layout together with its
 * FrameLayout root. inflate builds the tree and bind looks up the child; a missing child throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ProductTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tabTitle;

  public ProductTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTabItemBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = R.id.tvTabTitle;
    TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
    // With one child there is no labeled block; the failure is reported right here, using the
    // resource name rather than the raw id.
    if (tabTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new ProductTabItemBinding((FrameLayout) rootView, tabTitle);
  }
}
