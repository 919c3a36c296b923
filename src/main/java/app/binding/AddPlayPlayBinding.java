/*
 * Holds typed references to the views of the activity_add_playplay layout: a ConstraintLayout root
 * with a protector FrameLayout, a loading ProgressBar, a TitleBar and a ViewPager2. Callers can
 * either inflate the layout through inflate, which hands the new root to bind, or call bind on a
 * root that is already inflated. bind resolves each child by ID and builds the instance with final
 * fields, or throws if any child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddPlayPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flProtector;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public AddPlayPlayBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flProtector,
      @NonNull ProgressBar pbLoading, @NonNull TitleBar titleBar, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.flProtector = flProtector;
    this.pbLoading = pbLoading;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddPlayPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate would then return the
    // parent rather than the layout root that bind expects. The parent is still used to build the
    // root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_playplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayPlayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flProtector;
      FrameLayout flProtector = ViewBindings.findChildViewById(rootView, id);
      if (flProtector == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after all four lookups have passed.
      return new AddPlayPlayBinding((ConstraintLayout) rootView, flProtector, pbLoading, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
