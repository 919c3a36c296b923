/*
 * Exposes the views of the activity_profile_detail_pager layout, rooted in a LinearLayout and
 * containing a ViewPager2. The inflate forms create the tree and hand it to bind. bind checks four
 * required children in order and returns a holder only when all exist; otherwise it throws with
 * the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telteto.vgame.R;

public final class ProfileDetailPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final ViewPager2 viewPager;

  public ProfileDetailPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgReport, @NonNull TextView tvEdit, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgReport = imgReport;
    this.tvEdit = tvEdit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller sets getRoot() as content or adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root through parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_profile_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id set to the child that was not
    // found. For example, a tree lacking tvEdit reports tvEdit even though imgBack and imgReport
    // were found.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The assignment casts to ViewPager2, so a view with this id of another type throws
      // ClassCastException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ProfileDetailPagerBinding((LinearLayout) rootView, imgBack, imgReport, tvEdit,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
