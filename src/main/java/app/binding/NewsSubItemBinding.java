/*
 * Binds the four child views of the item_game_ui_news_sub layout to typed fields, either through
 * inflate for a fresh layout or through bind for an existing root. bind checks the ids in a fixed
 * order and reports the first missing one by resource name; the constructor stores the references
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;

public final class NewsSubItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RoundedImageView ivItemNews;

  public final TextView tvDate;

  public final TextView tvDes;

  /**
   * Filled from R.id.tvItemTitleNews, an id that does not match the field name.
   */
  public final TextView tvItemTitle;

  private NewsSubItemBinding(LinearLayout rootView, RoundedImageView ivItemNews,
      TextView tvDate, TextView tvDes, TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemNews = ivItemNews;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root already inflated from this layout; the root is cast to LinearLayout, so a root of
   * another type throws ClassCastException once all four lookups pass.
   */
  public static NewsSubItemBinding bind(View rootView) {
    // Kept outside the labeled block so the throw below can read the id of whichever lookup broke
    // out.
    int id;
    // Each lookup records its id first so a failed lookup can report which view is missing.
    missingId: {
      id = R.id.ivItemNews;
      RoundedImageView ivItemNews = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNews == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvItemTitleNews;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new NewsSubItemBinding((LinearLayout) rootView, ivItemNews, tvDate, tvDes,
          tvItemTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tvDes
    // yields a message ending in id/tvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike DiscoverLocationBinding, this class has no one-argument overload; callers pass a
   * parent, which may be null only when attachToParent is false.
   */
  public static NewsSubItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind casts; the parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_game_ui_news_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
