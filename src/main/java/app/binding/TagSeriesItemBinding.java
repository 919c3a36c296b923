/*
 * Inflates a tag item layout and binds its one TextView, tvTag, under a ConstraintLayout root.
 * bind throws NullPointerException naming the id when tvTag is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class TagSeriesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTag;

  public TagSeriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done afterwards with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_series_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagSeriesItemBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the id is used directly and the error is
    // raised inline.
    TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag);
    if (tvTag == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new TagSeriesItemBinding((ConstraintLayout) rootView, tvTag);
  }
}
