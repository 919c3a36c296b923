/*
 * Binds the sound_dialog layout, a FrameLayout root with a Material TabLayout, an androidx
 * ViewPager and two FrameLayouts. inflate builds the tree and passes it to bind, which finds the
 * four children by id and creates the binding only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.telteto.vgame.R;

public final class SoundDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Lookup results are cast to these field types on assignment, so a view of another class under
   * the same id throws ClassCastException in bind.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final FrameLayout touchLayout;

  private SoundDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager,
      @NonNull FrameLayout closeLayout,
      @NonNull FrameLayout touchLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.closeLayout = closeLayout;
    this.touchLayout = touchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; the view joins it next only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sound_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id naming the view not found, skipping the return; the
    // first missing view in the order below is the one reported.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.touchLayout;
      FrameLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new SoundDialogBinding((FrameLayout) rootView, tabLayout, viewPager, closeLayout, touchLayout);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
